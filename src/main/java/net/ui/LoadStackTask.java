/*
 * Restores the host's saved stack from a content query keyed by the stack name, falling back to
 * the root record when nothing was saved. A found row sets the external flag and parses the stored
 * blob into host.state.stack, which is then filled from the record store and its entries resolved.
 * Without a saved row, the root record's child entry is pushed and the state marked dirty.
 * onResult marks the state loaded and moves the host to stage 1.
 */
package net.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;

import files.model.entry.FileEntry;
import storage.roots.model.record.FileRecord;
import content.stacks.StorageUris;

public class LoadStackTask extends TaskBase<Void, Void, Void>
{
    final MainActivity host;
	
	/**
	 * Both flags are written on the background thread and read in onResult; volatile makes those
	 * writes visible across threads.
	 */
	private volatile boolean stackLoaded;
	private volatile boolean external;
	

	public LoadStackTask(MainActivity activity)
	{
		this.host = activity;
	}

	@Override
	protected Void runInBackground(Void[] params)
	{
		String stackName = host.getStackName();
		ContentResolver cr = host.getContentResolver();

		Cursor c = cr.query(StorageUris.forStack(stackName)
			   , null, null, null, null);
		try
		{
			// A null cursor or an empty result leaves stackLoaded false, which selects the
			// root-record fallback below.
			if (c != null && c.moveToFirst())
			{
				external = c.getInt(c.getColumnIndex("external")) != 0;
				byte[] serialized = c.getBlob(c.getColumnIndex("stack"));
				StackParser.parse(serialized, host.state.stack);
				stackLoaded = true;
			}
		}
		catch (IOException e)
		{
			ErrorLogger.log(e);
			// A parse failure resets the stack and leaves stackLoaded false, so the root-record
			// fallback runs.
			host.state.stack.reset();
		}
		finally
		{
			CursorUtils.close(c);
		}
		if (stackLoaded)
		{
			Collection<FileRecord> records = host.recordStore.recordsFor(host.state);
			try
			{
				host.state.stack.fillFrom(records);
				host.state.stack.resolveEntries(host.getContentResolver());
			}
			catch (FileNotFoundException e)
			{
				ErrorLogger.log(e);
				// If an entry cannot be resolved, the stack is cleared and stackLoaded dropped,
				// but the root-record fallback is not tried in this run.
				host.state.stack.clear();
				stackLoaded = false;
			}
		}
		else
		{
			FileRecord rootRecord = host.getRootRecord();
			// Without a root record the stack is left untouched.
			if (rootRecord != null)
			{
				Uri childUri = DocumentUtils.resolveChild(rootRecord.parentUri
					   , rootRecord.name);

				try
				{
					FileEntry fileEntry = FileEntry.fromUri(host.getContentResolver()
                                    , childUri);

					if (fileEntry != null)
					{
						host.state.stack.push(fileEntry);
						host.state.dirty = true;
					}
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
					ErrorLogger.log(e);
				}

			
			}
		}

		return null;
	}

	@Override
	protected void onResult(Void result)
	{
		if (CommonUtils.isActivityAlive(host))
		{
			host.state.loaded = true;
			if (!stackLoaded)
			{

			}
            
			if (ChoiceHelper.matches(ChoiceHelper.DEFAULT, host.state.currentPath))
			{

			}

			if (external && host.state.mode != 3 && host.state.mode == 6)
			{

			}
			if (0 != 0)
			{
				host.setFinishOnResume(true);
			}
			host.setStage(1);
		}
	}
}
