/*
 * Runs one save, delete, compress or uncompress action on a list of entries off the main thread,
 * chosen by the menu id given at construction. The constructor prepares a spinner dialog that
 * cannot be cancelled, with a message matching that id, and onPreExecute shows it. doInBackground
 * calls the matching DirectoryPanel method. onPostExecute dismisses the dialog, then either asks
 * the host activity to notify a change for the affected path, showing a toast if that returns
 * false, or offers a reload snackbar after a failed save.
 */
package net.ui;

import android.app.ProgressDialog;
import android.support.design.widget.Snackbar;

import com.huge.file.manager.R;

import java.util.ArrayList;

import app.data.entry.FileEntry;
import host.HostActivity;

class FileOperationTask extends BaseTask<Void, Void, Boolean> {
	final DirectoryPanel panel;
	private int action;
	private ArrayList<FileEntry> items;
	private OperationProgressDialog progress;

	public FileOperationTask(DirectoryPanel fragment,ArrayList<FileEntry> items, int action) {
		super();
		panel = fragment;
		this.items = items;
		this.action = action;

		progress = new OperationProgressDialog(panel.getActivity());
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress.setIndeterminate(true);
		progress.setCancelListener(panel.cancelListener);
		progress.setCancelable(false);
		switch (action) {
		case R.id.menu_save:
			progress.setMessage(ResourceStrings.SAVE_MESSAGE);
			break;
		case R.id.menu_delete:
		case R.id.menu_stop:
			// Delete and stop share one branch: an active selection picks the stop text, and
			// otherwise the delete text is used.
			if (panel.selection != null && panel.selection.isActive()) {
				progress.setMessage(ResourceStrings.STOP_MESSAGE);
			} else {
				progress.setMessage(ResourceStrings.DELETE_MESSAGE);
			}
			break;
		case R.id.menu_compress:
			progress.setMessage(ResourceStrings.COMPRESS_MESSAGE);
			break;
		case R.id.menu_uncompress:
			progress.setMessage(ResourceStrings.UNCOMPRESS_MESSAGE);
			break;
		default:
			break;
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// An id outside the four handled branches leaves this false, so the task reports failure.
		boolean success = false;
		switch (action) {
		case R.id.menu_save:
			success = panel.saveItems(items);
			break;
		case R.id.menu_delete:
		case R.id.menu_stop:
			success = DirectoryPanel.deleteItems(panel, items);
			break;
		case R.id.menu_compress:
			success = panel.compressItems(panel.archive, items);
			break;
		case R.id.menu_uncompress:
			success = panel.uncompressItems(items);
			break;
		default:
			break;
		}
		return success;
	}

	@Override
	protected void onPreExecute() {
		progress.show();
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// The activity may have finished while the work ran, so the dialog and the activity are
		// touched only if it is still alive.
		if (CommonUtils.isActivityAlive(panel.getActivity())) {
			progress.dismiss();

			if (result) {
				switch (action) {
				case R.id.menu_save:
					// This needs a non-empty items list; only the first entry's path is passed to
					// notifyChanged.
					if(!((HostActivity) panel.getActivity()).notifyChanged(items.get(0).path)){
						((HostActivity) panel.getActivity()).showToast(R.string.save_error);
					}
					break;
				case R.id.menu_delete:
					if(!((HostActivity) panel.getActivity()).notifyChanged(items.get(0).path)){
						((HostActivity) panel.getActivity()).showToast(R.string.toast_failed_delete);
					}
					break;
				case R.id.menu_compress:
					if(!((HostActivity) panel.getActivity()).notifyChanged(items.get(0).path)){
						((HostActivity) panel.getActivity()).showToast(R.string.compress_error);
					}
					break;
				case R.id.menu_uncompress:
					// Uncompress notifies the archive's path rather than the path of any listed
					// entry.
					if(!((HostActivity) panel.getActivity()).notifyChanged(panel.archive.path)){
						((HostActivity) panel.getActivity()).showToast(R.string.uncompress_error);
					}
					break;
				default:
					break;
				}
			} else {
				if (action == R.id.menu_save) {
					((HostActivity) panel.getActivity()).showSnackbar(
							ResourceStrings.RETRY_TITLE,
							Snackbar.LENGTH_LONG,
							ResourceStrings.RETRY_MESSAGE,
							new ActionClickListener(this));
				}
			}
			if (panel.mode == 3) {
				panel.refresh();
			}
		}
	}

}
