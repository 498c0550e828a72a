/*
 * Submitting a search stores the query in the fragment's search state, clears the search view's
 * focus and sets mode 1; returning false on text change leaves typing to the view's default
 * handling.
 */
package net.ui;

import android.widget.SearchView;

import browser.BrowserFragment;

public class SearchQueryListener implements SearchView.OnQueryTextListener
{
    final BrowserFragment fragment;
	
	public SearchQueryListener(BrowserFragment browserFragment)
	{
        this.fragment = browserFragment;
	}

	@Override
	public boolean onQueryTextSubmit(String query)
	{
		fragment.setSearchExpanded(true);
		fragment.getSearchState().query = query;
		fragment.getSearchView().clearFocus();
		fragment.setMode(1);
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText)
	{
		return false;
	}
}
