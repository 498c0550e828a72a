/*
 * Pops the directory stack back to the row picked in the subdirectory list: entries are removed
 * until the stack holds position + 1 items, and then a directory change is signalled. A one-shot
 * ignore flag lets one selection pass without navigating and is cleared by that selection.
 */
package net.ui;

import android.view.View;
import android.widget.AdapterView;

import browser.BrowserFragment;

public class SubdirSelectListener implements AdapterView.OnItemSelectedListener {

    final BrowserFragment browser;

    public SubdirSelectListener(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (BrowserFragment.isIgnoreNextNavigation(browser)) {
            //忽略本次选择
            BrowserFragment.setIgnoreNextNavigation(browser, false);
        } else {
            // For example, a stack of 4 with position 1 pops twice and leaves 2.
            while (BrowserFragment.getState(browser).stack.size() > (position + 1)) {
                BrowserFragment.getState(browser).stackTouched = true;
                BrowserFragment.getState(browser).stack.pop();
            }

            BrowserFragment.onCurrentDirectoryChanged(browser, 4);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
