/*
 * Resolves a file record to a FileEntry off the UI thread by building the child Uri from the
 * record's parent Uri and name. When the activity is alive and an entry came back, onResult pushes
 * it onto the host's stack, marks the state dirty and moves the host to stage 2.
 */
package net.ui;

import android.net.Uri;

import java.io.FileNotFoundException;

import files.model.entry.FileEntry;
import storage.roots.model.record.FileRecord;

public class LoadFileInfoTask extends TaskBase<Void, Void, FileEntry>
{
    final MainActivity host;
	
	private FileRecord request;
	

	public LoadFileInfoTask(MainActivity activity, FileRecord fileRecord)
	{
		this.host = activity;
		this.request = fileRecord;
	}


	@Override
	protected FileEntry runInBackground(Void[] params)
	{
		FileEntry child = null;
		try
		{
			Uri childUri = DocumentUtils.resolveChild(request.parentUri
                               , request.name);
			child = FileEntry.fromUri(host.getContentResolver(), childUri);
		}
		catch (FileNotFoundException e)
		{
			// A missing file is logged and leaves child null, which onResult ignores.
			ErrorLogger.log(e);
		}
		return child;
	}


	@Override
	protected void onResult(FileEntry entry)
	{
		if (CommonUtils.isActivityAlive(host) && entry != null)
		{
			host.state.stack.push(entry);
			host.state.dirty = true;
			host.setStage(2);
		}
	}

}
