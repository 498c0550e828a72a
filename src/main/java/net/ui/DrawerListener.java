package net.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import explorer.screen.main.ExplorerFragment;

/**
 * Forwards every drawer event to fragment.drawer, and on open and close also refreshes the views
 * and title.
 */
public class DrawerListener implements DrawerLayout.DrawerListener
{
    final ExplorerFragment fragment;
	
	public DrawerListener(ExplorerFragment frag)
	{
		fragment = frag;
	}

	@Override
	public void onDrawerClosed(View p1)
	{
        fragment.resetDrawerState();
		fragment.drawer.onDrawerClosed(p1);
		// Views and title are refreshed only after the delegate has handled the close.
		fragment.invalidateViews();
		fragment.updateTitle();
	}

	@Override
	public void onDrawerStateChanged(int p1)
	{
		fragment.drawer.onDrawerStateChanged(p1);
	}

	@Override
	public void onDrawerOpened(View p1)
	{
        if (!fragment.getDrawerView().equals(p1) && !fragment.pinned.contains(fragment.getDrawerView()))
        {
            fragment.pinned.add(fragment.getDrawerView());
        }
		fragment.drawer.onDrawerOpened(p1);
		fragment.invalidateViews();
		fragment.updateTitle();
	}

	@Override
	public void onDrawerSlide(View p1, float p2)
	{
		fragment.drawer.onDrawerSlide(p1, p2);
	}

}
