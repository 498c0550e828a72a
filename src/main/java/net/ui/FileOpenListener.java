/*
 * Opens a file tapped inside a home section. The parent and child positions pick the item, and its
 * URI and MIME type go into a view intent. The intent is started only when some activity can
 * handle it; otherwise a toast is shown.
 */
package net.ui;

import android.content.Intent;
import android.view.View;

import com.huge.file.manager.R;

import app.ui.main.BrowserActivity;

class FileOpenListener implements ChildClickListener {
	final HomeFragment fragment;

	FileOpenListener(HomeFragment homeFragment) {
		this.fragment = homeFragment;
	}

	@Override
	public void onChildClick(ViewHolder holder, View view, int parentPos, int childPos) {
		Intent viewerIntent = new Intent(Intent.ACTION_VIEW);
		viewerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The read and write grants let the receiving app open the content URI itself.
		viewerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		viewerIntent.setDataAndType(fragment.sections.get(parentPos).getItems().get(childPos).getUri(), fragment.sections.get(parentPos).getItems().get(childPos).getMimeType());

		if (CommonUtils.canHandleIntent(fragment.getActivity(), viewerIntent)) {
			try {
				fragment.startActivity(viewerIntent);
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		} else {
			((BrowserActivity) fragment.getActivity()).showToast(R.string.toast_no_application);
		}
	}
}
