/*
 * Builds a message row that shows a fixed image and text for the view type given at construction,
 * in list or grid form according to the panel's view mode.
 */
package net.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fie.mag.activity.BaseActivity.State;
import com.huge.file.manager.R;

class MessageItemFactory extends ItemViewFactory {
	final DirectoryPanel panel;
	private final int imageRes;
	private final String text;

	public MessageItemFactory(DirectoryPanel panel,int viewType, int imageRes, String text) {
		super(viewType);
		this.panel = panel;
		this.imageRes = imageRes;
		this.text = text;
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		State state = DirectoryPanel.getState(panel);
		View view = convertView;
		ImageView iconView;
		TextView textView;
		// A layout is inflated only when there is no view to reuse: view mode 1 selects the list
		// layout, 2 the grid layout, and any other mode throws.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			if (state.viewMode == 1) {
				view = inflater.inflate(R.layout.item_message_list, parent, false);
			} else if (state.viewMode == 2) {
				view = inflater.inflate(R.layout.item_message_grid, parent, false);
			} else {
				throw new IllegalStateException();
			}
		}
		// Icon and title are bound again even on reused views, so a recycled row always shows this
		// factory's image and text.
		iconView = view.findViewById(android.R.id.icon);
		textView = view.findViewById(android.R.id.title);
		
		iconView.setImageResource(this.imageRes);
		textView.setText(this.text);
		return view;
	}

}
