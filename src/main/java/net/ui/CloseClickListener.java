/*
 * Click handler that finishes the owning PickerActivity whenever the view it is attached to is
 * clicked.
 */
package net.ui;

import android.view.View;

import picker.screen.main.activity.PickerActivity;

public class CloseClickListener implements View.OnClickListener
{
    final PickerActivity owner;
	
	public CloseClickListener(PickerActivity activity)
	{
        owner = activity;
	}
	

	@Override
	public void onClick(View v)
	{
        owner.finish();
	}	
}
