/*
 * Plain AsyncTask that refreshes the host's files off the UI thread, then opens the single Uri on
 * the UI thread after the refresh returns.
 */
package net.ui;

import android.net.Uri;
import android.os.AsyncTask;

class RunUriTask extends AsyncTask<Void, Void, Void>
{
    final MainActivity host;
	
	private final Uri uri;

	
	public RunUriTask(MainActivity activity, Uri uri)
	{
		this.host = activity;
		this.uri = uri;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		host.refreshFiles();
		return null;
	}

	@Override
	protected void onPostExecute(Void v)
	{
		host.openUris(uri);
	}
}
