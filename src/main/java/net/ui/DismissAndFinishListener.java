package net.ui;

import android.content.DialogInterface;

import editor.text.activity.TextEditorActivity;

/**
 * Dismisses the dialog first, then finishes the editor activity.
 */
public class DismissAndFinishListener implements DialogInterface.OnClickListener
{

    final TextEditorActivity activity;
	
    public DismissAndFinishListener(TextEditorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface p1, int p2)
	{
		p1.dismiss();
		activity.finish();
	}
}
