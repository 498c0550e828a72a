/*
 * Refreshes the host's file list in the background, then passes every Uri given to the constructor
 * to the host to open.
 */
package net.ui;

import android.net.Uri;

public class UriOperationTask extends TaskBase<Void, Void, Void>
{
    final MainActivity host;
	
	private final Uri[] uris;

	public UriOperationTask(MainActivity activity, Uri... uris)
	{
		this.host = activity;
		this.uris = uris;
	}

	@Override
	protected Void runInBackground(Void... params)
	{
		host.refreshFiles();
		return null;
	}

	@Override
	protected void onResult(Void v)
	{
		host.openUris(uris);
	}
}
