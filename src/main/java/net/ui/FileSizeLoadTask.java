/*
 * Computes the total size of one path in the background, writes it formatted into a TextView and
 * stores it in the panel's sizeCache under the given key. The result is shown only while the
 * view's tag is still this task, so a recycled view tagged by a newer task is left alone.
 */
package net.ui;

import android.net.Uri;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;

class FileSizeLoadTask extends BaseTask<Uri, Void, Long> implements Cancellable {
	final DirectoryPanel panel;
	private final TextView sizeView;
	private final CancellationSignal cancelSignal;
	private final String path;
	private final int key;

	public FileSizeLoadTask(DirectoryPanel panel,TextView sizeView, String path, int key) {
		this.panel = panel;
		this.sizeView = sizeView;
		this.cancelSignal = new CancellationSignal();
		this.path = path;
		this.key = key;
	}

	@Override
	public void cancel() {
		super.cancelTask(false);
		cancelSignal.cancel();
	}

	@Override
	protected Long doInBackground(Uri... params) {
		Long fileSize = null;
		try {
			// A cancelled task, a null path or an empty path skips the calculation and returns
			// null; a thrown exception is logged and also gives null.
			if (this.isCancelled() == false 
					&& (this.path != null && TextUtils.isEmpty(this.path) == false)) {

				fileSize = CommonUtils.calculateSize(new File(this.path));
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}

		return fileSize;
	}

	@Override
	protected void onPostExecute(Long result) {
		// A result that arrives after cancel is dropped, so neither the view nor the cache
		// changes.
		if (isCancelled()) {
			result = null;
		}
		if ((sizeView.getTag() == this) && (result != null)) {
			sizeView.setTag(null);
			String formattedSize = Formatter.formatFileSize(sizeView.getContext(),
					result.longValue());
			sizeView.setText(formattedSize);
			panel.sizeCache.put(key, result);
		}
	}
}
