/*
 * On click, sets the panel active to the opposite of its checked state, then picks the pressed or
 * default start icon from the checked state read afterwards.
 */
package net.ui;

import android.view.View;

import com.huge.file.manager.R;

import guide.panel.switches.view.SwitchPanel;

public class ToggleStartListener implements View.OnClickListener
{
    final SwitchPanel owner;
	
	public ToggleStartListener(SwitchPanel panel)
	{
		owner = panel;
	}


	@Override
	public void onClick(View v)
	{
		owner.setActive( !owner.isChecked() );
		if (owner.isChecked())
		{
			owner.switchIcon.setImageResource(R.drawable.tick_btn_start_pressed);
		}
		else
		{
			owner.switchIcon.setImageResource(R.drawable.tick_btn_start_default);
		}
	}
}
