/*
 * Handles closing the browser's search view: marks search as collapsed and, unless a one-shot
 * ignore flag is set, clears the query and signals a directory change.
 */
package net.ui;

import android.widget.SearchView;

import browser.BrowserFragment;

public class SearchCloseListener implements SearchView.OnCloseListener {

    final BrowserFragment browser;

    public SearchCloseListener(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public boolean onClose() {
        BrowserFragment.setSearchExpanded(browser, false);

        if (BrowserFragment.isIgnoreNextClose(browser)) {
            BrowserFragment.setIgnoreNextClose(browser, false);
        } else {
            BrowserFragment.getState(browser).query = null;

            BrowserFragment.onCurrentDirectoryChanged(browser, 1);
        }

        // Returning false lets the SearchView carry out its own default close handling as well.
        return false;
    }

}
