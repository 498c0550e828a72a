/*
 * Copies or moves file entries into a destination folder in the background, using the host's
 * current folder when no destination is given. Each entry is handled on its own, so one failure
 * does not stop the rest, and the result is true when any entry failed. onPreExecute and onResult
 * bracket the work with the host's saving state; onResult also reports errors, dismisses the
 * dialog and reloads the file list.
 */
package net.ui;

import android.content.ContentResolver;
import android.net.Uri;

import com.huge.file.manager.R;

import java.util.ArrayList;

import files.model.entry.FileEntry;

class PasteFilesTask extends TaskBase<Void, Void, Boolean>
{
    final MainActivity host;
	
	private final ArrayList<FileEntry> files;
	private final FileEntry destination;
	private boolean move;
	

	public PasteFilesTask(MainActivity activity, ArrayList<FileEntry> files, FileEntry dest, boolean move)
	{
		this.host = activity;
		this.files = files;
		this.destination = dest;
		this.move = move;
	}

	@Override
	protected Boolean runInBackground(Void[] params)
	{
		boolean error = false;

		ContentResolver cr = host.getContentResolver();

		FileEntry target;
		if (destination == null)
		{
			target = host.getCurrentFile();
		}
		else
		{
			target = destination;
		}
		for (FileEntry file : files)
		{
			// An entry that is not copyable is skipped but still counts as an error, in move mode
			// too.
			if (!file.isCopyable())
			{
				error = true;
				continue;
			}

			Uri destinationDocument = null;

			try
			{
				if (move)
				{
					destinationDocument = DocumentUtils.moveDocument(cr
											  , file.uri
											  , null
											  , target.uri);
					// A null Uri from move or copy counts as a failure; |= keeps any earlier
					// error, so three files where only the second fails still give true.
					error |= destinationDocument == null;
				}
				else
				{
					destinationDocument = DocumentUtils.copyDocument(cr
											  , file.uri
											  , target.uri);
					error |= destinationDocument == null;
				}
			}
			catch (Exception e)
			{
				ErrorLogger.log(e);
				error = true;
			}
		}
		return error;
	}

	@Override
	protected void onPreExecute()
	{
		host.setSaving(true);
	}

	@Override
	protected void onResult(Boolean result)
	{
		if (CommonUtils.isActivityAlive(host))
		{
			// True here means at least one entry failed.
			if (result)
			{
				host.showError(R.string.save_error);
			}
			DialogHelper.dismiss(host.getFragmentManager());
			host.setSaving(false);
			host.reloadFileList();
		}
	}

}
