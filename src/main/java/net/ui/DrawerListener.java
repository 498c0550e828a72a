/*
 * Forwards every DrawerLayout event to the fragment's own drawer object, adding fragment-side
 * bookkeeping on open and close.
 */
package net.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import explorer.screen.main.ExplorerFragment;

public class DrawerListener implements DrawerLayout.DrawerListener
{
    final ExplorerFragment fragment;
	
	public DrawerListener(ExplorerFragment frag)
	{
		fragment = frag;
	}

	@Override
	public void onDrawerClosed(View drawerView)
	{
        // The fragment's drawer state is reset before the drawer object sees the close; views and
        // title are then refreshed to match.
        fragment.resetDrawerState();
		fragment.drawer.onDrawerClosed(drawerView);
		fragment.invalidateViews();
		fragment.updateTitle();
	}

	@Override
	public void onDrawerStateChanged(int newState)
	{
		fragment.drawer.onDrawerStateChanged(newState);
	}

	@Override
	public void onDrawerOpened(View drawerView)
	{
        // When a different drawer view opened, the fragment's own drawer view is added to pinned,
        // at most once because of the contains check.
        if (!fragment.getDrawerView().equals(drawerView) && !fragment.pinned.contains(fragment.getDrawerView()))
        {
            fragment.pinned.add(fragment.getDrawerView());
        }
		fragment.drawer.onDrawerOpened(drawerView);
		fragment.invalidateViews();
		fragment.updateTitle();
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset)
	{
		fragment.drawer.onDrawerSlide(drawerView, slideOffset);
	}

}
