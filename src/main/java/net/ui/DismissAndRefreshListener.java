/*
 * Dialog button handler that dismisses the dialog and then puts the text editor into its
 * refreshing state, whichever button was pressed.
 */
package net.ui;

import android.content.DialogInterface;

import editor.text.activity.TextEditorActivity;

public class DismissAndRefreshListener implements DialogInterface.OnClickListener
{

    final TextEditorActivity activity;
	
    public DismissAndRefreshListener(TextEditorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.setRefreshing(true);
	}
}
