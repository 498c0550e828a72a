/*
 * Builds the loading placeholder row for view type 1, inflating a list or a grid layout according
 * to the panel's current view mode.
 */
package net.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fie.mag.activity.BaseActivity.State;
import com.huge.file.manager.R;

class LoadingItemFactory extends ItemViewFactory {
	final DirectoryPanel panel;

	public LoadingItemFactory(DirectoryPanel panel) {
		super(1);
		this.panel = panel;
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		View view;
		Context context = parent.getContext();
		State state = DirectoryPanel.getState(panel);
		// A supplied convertView is returned unchanged; a layout is inflated only when none is
		// passed.
		if ((view = convertView) == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			if (state.viewMode == 1) {
				view = inflater.inflate(R.layout.item_loading_list, parent, false);
			} else if (state.viewMode == 2) {
				view = inflater.inflate(R.layout.item_loading_grid, parent, false);
			} else {
				// Any view mode other than 1 or 2 throws.
				throw new IllegalStateException();
			}
		}
		return view;
	}
}
