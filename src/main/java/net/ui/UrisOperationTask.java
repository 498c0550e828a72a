/*
 * Saves the browser's directory stack in the background, then finishes the browser with the given
 * URIs on the main thread. The URIs pass through unchanged, and the save always completes before
 * onFinished runs, since onPostExecute follows doInBackground.
 */
package net.ui;

import android.net.Uri;
import android.os.AsyncTask;

import browser.BrowserFragment;

public class UrisOperationTask extends AsyncTask<Void, Void, Void> {

    private final Uri[] uris;
    final BrowserFragment browser;

    public UrisOperationTask(BrowserFragment browser, Uri... uris) {
        this.browser = browser;
        this.uris = uris;
    }

    @Override
    protected Void doInBackground(Void... params) {
        BrowserFragment.getStackStore(browser)
			.saveStack(browser, BrowserFragment.getState(browser), BrowserFragment.getCallingPackageName(browser));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        BrowserFragment.onFinished(browser, uris);
    }

}
