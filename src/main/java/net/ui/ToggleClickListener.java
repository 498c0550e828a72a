/*
 * Click handler that flips the explorer fragment's drawer: an open drawer is closed and a closed
 * one opened.
 */
package net.ui;

import android.view.View;

import explorer.screen.main.ExplorerFragment;

public class ToggleClickListener implements View.OnClickListener
{
    final ExplorerFragment fragment;
	
	public ToggleClickListener(ExplorerFragment frag)
	{
		fragment = frag;
	}
	

	@Override
	public void onClick(View v)
	{
        fragment.setDrawerOpen(!fragment.isDrawerOpen());
	}
}
