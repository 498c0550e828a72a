/*
 * On click, enables the panel's controller when the panel is checked and disables it otherwise. It
 * then saves the panel's active flag under its preference key, sets the persist preference and
 * attaches the controller to the panel.
 */
package net.ui;

import android.view.View;

import guide.panel.switches.view.SwitchPanel;

public class ToggleSelectListener implements View.OnClickListener
{
    final SwitchPanel owner;
	
	public ToggleSelectListener(SwitchPanel panel)
	{
		owner = panel;
	}
	  
	@Override
	public void onClick(View v)
	{
        if (owner.isChecked())
		{
            owner.getController().setEnabled(true);
		}
		else
		{
            owner.getController().setEnabled(false);
		}
		
		PreferenceUtils.setPreference(owner, owner.prefKey, owner.isActive());
		PreferenceUtils.setPreference(owner, ResourceStrings.KEY_PERSIST, true);
        owner.getController().attach(owner);
	}
}
