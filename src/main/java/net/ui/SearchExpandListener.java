/*
 * Keeps the browser fragment's search state in step with its search action view expanding and
 * collapsing.
 */
package net.ui;

import android.view.MenuItem;

import browser.BrowserFragment;

public class SearchExpandListener implements MenuItem.OnActionExpandListener
{
    final BrowserFragment fragment;
	
	public SearchExpandListener(BrowserFragment browserFragment)
	{
        this.fragment = browserFragment;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item)
	{
		fragment.setSearchExpanded(false);
		// Collapsing with a query keeps the query and only deactivates search; without one, the
		// query is cleared and mode 1 is set.
		if (fragment.hasQuery())
		{
			fragment.setSearchActive(false);
		}
		else
		{
			fragment.getSearchState().query = null;
			fragment.setMode(1);
		}
		// Returning true lets the collapse or expand go ahead.
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item)
	{
		fragment.setSearchExpanded(true);
		fragment.refreshSearch();
		return true;
	}
}
