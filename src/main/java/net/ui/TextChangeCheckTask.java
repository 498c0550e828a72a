package net.ui;

import editor.text.activity.TextEditorActivity;

import java.util.TimerTask;

/**
 * Marks the editor dirty when its text differs from the loaded content, then rebuilds the options
 * menu.
 */
public class TextChangeCheckTask extends TimerTask
{
    final TextEditorActivity activity;
	
	public TextChangeCheckTask(TextEditorActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// The editor is read and the menu rebuilt on the UI thread, not the timer's.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				activity.setDirty( !activity.getEditor().getText().toString().equals(activity.getContent()) );
				activity.supportInvalidateOptionsMenu();
			}
		});
	}
}
