/*
 * Click handler that dismisses the Snackbar passed to its constructor, whichever view was clicked.
 */
package net.ui;

import android.support.design.widget.Snackbar;
import android.view.View;

import editor.text.activity.TextEditorActivity;

public class SnackbarDismissListener implements View.OnClickListener
{
    final TextEditorActivity activity;
	
    /**
     * Held so the same bar can be dismissed later from the click.
     */
    final Snackbar snackbar;
	
    public SnackbarDismissListener(TextEditorActivity activity, Snackbar bar)
	{
		this.activity = activity;
		this.snackbar = bar;
	}

	@Override
	public void onClick(View v)
	{
		snackbar.dismiss();
	}
	
}
