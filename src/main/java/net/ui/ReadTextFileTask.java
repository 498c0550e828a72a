/*
 * Reads the text at a Uri through the activity's storage into a StringBuilder in the background
 * and hands it to the editor. runInBackground returns null and records errorMessage when the
 * stream cannot be opened, reading throws or memory runs out. onResult then shows that message;
 * otherwise it stores the text as the activity's content and puts it into the editor.
 */
package net.ui;

import android.net.Uri;

import editor.text.activity.TextEditorActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadTextFileTask extends TaskBase<Void, Void, StringBuilder>
{
	final TextEditorActivity activity;

	private Uri uri;
	private String errorMessage;

	public ReadTextFileTask(TextEditorActivity activity, Uri uri)
	{
		super();
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	protected StringBuilder runInBackground(Void[] params)
	{
		InputStream input = activity.getStorage().openInput(this.uri, activity);
		if (input == null)
		{
			errorMessage = ResourceStrings.ERROR_READ;
			return null;
		}
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(input, ResourceStrings.CHARSET));
			StringBuilder builder = new StringBuilder();
			try
			{
				while (true)
				{
					String line = reader.readLine();
					if (line == null)
						break;
					builder.append(line);
					// readLine drops line terminators, so each line gets '\n' back: non-empty text
					// always ends in a newline and '\r\n' input comes back as '\n'.
					builder.append('\n');
				}
			}
			catch (OutOfMemoryError er)
			{
				er.printStackTrace();
				errorMessage = er.getLocalizedMessage();
				// Out of memory discards the partial text so onResult sees null and shows the
				// error.
				builder = null;
			}
			reader.close();
			return builder;
		}
		catch (Exception e)
		{
			errorMessage = e.getLocalizedMessage();
			ErrorLogger.log(e);
		}
		finally
		{
			if (input != null)
			{
				try
				{
					input.close();
				}
				catch (Exception e)
				{
					ErrorLogger.log(e);
				}
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.setLoading(true);
	}

	@Override
	protected void onResult(StringBuilder text)
	{
		super.onResult(text);
		if (CommonUtils.isActivityAlive(activity))
		{
			activity.setLoading(false);
			if (text == null)
			{
				activity.showError(errorMessage);
			}
			else
			{
				try
				{
					activity.setContent(text.toString());
					// The builder is emptied once its text is held as a String, so both copies do
					// not stay in memory together.
					text.setLength(0);
					activity.getEditor().setText(activity.getContent());
				}
				catch (OutOfMemoryError e)
				{
					// Running out of memory while setting the text is shown as an error instead of
					// ending the activity.
					activity.showError(e.getLocalizedMessage());
				}
			}
		}
	}

}
