/*
 * Dialog button handler that dismisses the dialog and then finishes the text editor activity,
 * whichever button was pressed.
 */
package net.ui;

import android.content.DialogInterface;

import editor.text.activity.TextEditorActivity;

public class DismissAndFinishListener implements DialogInterface.OnClickListener
{

    final TextEditorActivity activity;
	
    public DismissAndFinishListener(TextEditorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.finish();
	}
}
