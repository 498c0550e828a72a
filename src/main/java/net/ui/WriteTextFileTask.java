/*
 * Saves the editor's current text to a Uri in the background, choosing the write path by the Uri's
 * authority. The rooted-storage authority goes through a document-file writer, the USB-storage
 * authority through a descriptor from the in-process LocalProvider, and any other authority
 * through an output stream from the activity's storage. Any failure leaves errorMessage set.
 * onResult clears the saving state, then shows the error, finishes the activity when asked to
 * finish after saving, or stores the saved text as the new content and clears the dirty flag.
 */
package net.ui;

import android.content.ContentProviderClient;
import android.net.Uri;
import android.text.TextUtils;

import editor.text.activity.TextEditorActivity;

import java.io.IOException;
import java.io.OutputStream;

import provider.usb.storage.local.LocalProvider;

public class WriteTextFileTask extends TaskBase<Void, Void, Void>
{
    final TextEditorActivity activity;
	
	private Uri uri;
	private String errorMessage;
	private boolean finishAfterSave;

	public WriteTextFileTask(TextEditorActivity activity, Uri uri, boolean finishAfterSave)
	{
		super();
		this.activity = activity;
		this.uri = uri;
		this.finishAfterSave = finishAfterSave;
	}
	
	@Override
	protected Void runInBackground(Void[] params)
	{
		// The Uri must have an authority; the comparisons below ignore case.
		final String authority = this.uri.getAuthority();
		if (authority.equalsIgnoreCase("com.huge.file.manager.rootedstorage.documents"))
		{
			// A null return from the writer is the only failure signal on this path.
			if (DocumentWriter.writeText(activity.getStorage().getDocumentFile(this.uri), activity.getEditor().getText().toString()) == null)
			{
				errorMessage = ResourceStrings.ERROR_WRITE;
			}
		}
		else if (authority.equalsIgnoreCase("com.huge.file.manager.usbstorage.documents"))
		{
			// The client's local provider instance is cast to LocalProvider to open a descriptor
			// for the document id; the client is released in finally whatever happens.
			ContentProviderClient client = ResourceUtils.acquire(activity.getContentResolver(), "com.huge.file.manager.usbstorage.documents");
			String docId = DocumentUtils.getDocumentId(this.uri);
			ProviderWriter writer = null;
			try
			{
				LocalProvider provider = (LocalProvider) client.getLocalContentProvider();
				ProviderDescriptor descriptor = provider.openDescriptor(docId);
				writer = new ProviderWriter(descriptor);
				writer.write(activity.getEditor().getText().toString().getBytes(ResourceStrings.CHARSET));
				// Closing inside the try turns close errors into save errors; the finally close
				// still runs afterwards.
				writer.close();
			}
			catch (IOException e)
			{
				errorMessage = e.getLocalizedMessage();
				ErrorLogger.log(e);
			}
			finally
			{
				ResourceUtils.close(writer);
				ResourceUtils.releaseQuietly(client);
			}
		}
		else
		{
			OutputStream output = activity.getStorage().openOutput(this.uri, activity);
			// A null stream means the Uri could not be opened for writing.
			if (output == null)
			{
				errorMessage = ResourceStrings.ERROR_WRITE;
			}
			else
			{
				try
				{
					output.write(activity.getEditor().getText().toString().getBytes(ResourceStrings.CHARSET));
					output.close();
				}
				catch(IOException e)
				{
					errorMessage = e.getLocalizedMessage();
					ErrorLogger.log(e);
				}
				finally
				{
					ResourceUtils.close(output);
				}
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.setSaving(true);
	}

	@Override
	protected void onResult(Void result)
	{
		super.onResult(result);
		if (CommonUtils.isActivityAlive(activity))
		{
			activity.setSaving(false);
			// Any non-empty message counts as a failure, so a failed save neither finishes nor
			// updates the stored content.
			if (!TextUtils.isEmpty(errorMessage))
			{
				activity.showError(errorMessage);
			}
			else if (finishAfterSave)
			{
				activity.setContent(null);
				activity.finish();
			}
			else
			{
				// Content now equals the editor text that was saved, and that is what the dirty
				// check compares against, so the menu can drop its unsaved state.
				activity.setContent(activity.getEditor().getText().toString());
				activity.setDirty(false);
				activity.supportInvalidateOptionsMenu();
			}
		}
	}

}
