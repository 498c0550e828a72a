/*
 * Saves the stack for the calling package on a worker thread, then on the main thread hands the
 * picked uri to the browser's finish step. The task keeps the uri it was built with and does no
 * other work.
 */
package net.ui;

import android.net.Uri;
import android.os.AsyncTask;

import browser.BrowserFragment;

/**
 * Saves the navigation stack in the background, then finishes on the main thread with the single
 * uri wrapped in an array.
 */
public class PickUriTask extends AsyncTask<Void, Void, Void> {

    private final Uri uri;
    final BrowserFragment browser;

    public PickUriTask(BrowserFragment browser, Uri uri) {
        this.browser = browser;
        this.uri = uri;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The save runs before onFinished, so the stack is stored before the result is delivered.
        BrowserFragment.getStackStore(browser)
			.saveStack(browser, BrowserFragment.getState(browser), BrowserFragment.getCallingPackageName(browser));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        BrowserFragment.onFinished(browser, new Uri[] { uri });
    }

}
