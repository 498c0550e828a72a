/*
 * On click, sets the panel checked to the opposite of its active flag, then styles it from the
 * active flag: the pressed icon and progress background when active, the default icon and unable
 * background otherwise.
 */
package net.ui;

import android.view.View;

import com.huge.file.manager.R;

import guide.panel.switches.view.SwitchPanel;

public class ToggleTickListener implements View.OnClickListener
{
    final SwitchPanel owner;
	
	public ToggleTickListener(SwitchPanel panel)
	{
		owner = panel;
	}
	  
	@Override
	public void onClick(View v)
	{
        owner.setChecked( !owner.isActive() );
        if (owner.isActive())
		{
            owner.icon.setImageResource(R.drawable.tick_btn_start_pressed);
				owner.getContainer().setBackgroundResource(R.drawable.rect_progressbg);
		}
		else
		{
            owner.icon.setImageResource(R.drawable.tick_btn_start_default);
				owner.getContainer().setBackgroundResource(R.drawable.guide_btn_unable);
		}
        // The container accepts clicks only while the panel is active.
        owner.getContainer().setClickable(owner.isActive());
	}
}
