/*
 * Base for view builders that report a fixed view type and either reuse or inflate a row view for
 * it.
 */
package net.ui;

import android.view.View;
import android.view.ViewGroup;

abstract class ItemViewFactory {
	private final int viewType;

	public ItemViewFactory(int viewType) {
		this.viewType = viewType;
	}

	public int getViewType() {
		return viewType;
	}

	public abstract View getView(View convertView, ViewGroup parent);
}
