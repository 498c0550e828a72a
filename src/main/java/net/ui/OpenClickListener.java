/*
 * Click handler that has the AdLoader instance for the owning PickerActivity show itself over that
 * activity.
 */
package net.ui;

import android.view.View;

import picker.screen.main.activity.PickerActivity;

public class OpenClickListener implements View.OnClickListener
{
    final PickerActivity owner;
	
	public OpenClickListener(PickerActivity activity)
	{
        owner = activity;
	}
	
	@Override
	public void onClick(View v)
	{
        AdLoader.getInstance(owner).show(owner);
	}
}
