/*
 * Creates a document named fileName with mimeType inside the host's current folder in the
 * background, then opens it. onPreExecute turns on the host's loading state. runInBackground holds
 * a provider client for the folder's authority around the create call and refreshes the file list
 * on success. onResult opens the new Uri, or on failure shows a save error when the folder is not
 * writable.
 */
package net.ui;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;

import com.huge.file.manager.R;

import util.provider.ProviderClients;

import files.model.entry.FileEntry;

class CreateFileTask extends TaskBase<Void, Void, Uri>
{
    final MainActivity host;
	
	private final String mimeType;
	private final String fileName;

	public CreateFileTask(MainActivity activity, String fileName, String mimeType)
	{
		this.host = activity;
		this.fileName = fileName;
		this.mimeType = mimeType;
	}

	@Override
	protected Uri runInBackground(Void... params)
	{
		Uri targetUri = null;
		ContentResolver cr = host.getContentResolver();
		FileEntry currentFolder = host.getCurrentFile();
		ContentProviderClient client = null;
		try
		{
			// The client is released in finally even when creation throws.
			client = ProviderClients.acquire(cr, currentFolder.uri.getAuthority());
			targetUri = DocumentUtils.createDocument(cr, currentFolder.uri, fileName, mimeType);
		}
		catch (Exception e)
		{
			ErrorLogger.log(e);
		}
		finally
		{
			ResourceUtils.close(client);
		}
		// A null Uri means creation failed or threw, so the list is left as it was.
		if (targetUri != null)
		{
			host.refreshFiles();
		}
		return targetUri;
	}

	@Override
	protected void onPreExecute()
	{
		host.setLoading(true);
	}

	@Override
	protected void onResult(Uri result)
	{
		if (CommonUtils.isActivityAlive(host))
		{
			if (result != null)
			{
				host.openUris(result);
			}
			else
			{
				FileEntry currentFolder = host.getCurrentFile();
				if (!host.isWritable(currentFolder.path))
				{
					host.showError(R.string.save_error);
				}
			}
			// Loading is cleared only while the activity is alive.
			host.setLoading(false);
		}
	}

}
