/*
 * Looks up the stored file record for a Uri by its authority and display name in the background.
 * If the activity is alive, onResult marks the state loaded and opens the record, or finishes the
 * activity when none was found.
 */
package net.ui;

import android.net.Uri;

import storage.roots.model.record.FileRecord;

public class ResolveUriTask extends TaskBase<Void, Void, FileRecord>
{
    final MainActivity host;
	
	private Uri uri;
	

	public ResolveUriTask(MainActivity activity, Uri uri)
	{
		this.host = activity;
		this.uri = uri;
	}


	@Override
	protected FileRecord runInBackground(Void[] params)
	{
		String displayName = DocumentUtils.getDisplayName(uri);

		return host.recordStore.findRecord(uri.getAuthority()
                                , displayName);
	}

	@Override
	protected void onResult(FileRecord result)
	{
		if (CommonUtils.isActivityAlive(host))
		{
			host.state.loaded = true;
			if (result != null)
			{
				host.openRecord(result, true);
			}
			else
			{
				host.finish();
			}
		}
	}


}
