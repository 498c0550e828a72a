/*
 * Click handler for the snackbar action that FileOperationTask shows after a failed save; it
 * reloads the browser activity's current entry.
 */
package net.ui;

import android.view.View;

import app.ui.main.BrowserActivity;

class ActionClickListener implements View.OnClickListener {
	final FileOperationTask task;

	ActionClickListener(FileOperationTask fileOperationTask) {
		task = fileOperationTask;
	}

	@Override
	public void onClick(View v) {
		BrowserActivity activity = (BrowserActivity) task.panel.getActivity();
		activity.reload(activity.getCurrentEntry(), true);
	}
}
