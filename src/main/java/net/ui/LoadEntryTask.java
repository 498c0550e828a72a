/*
 * Resolves a saved FileRecord to a FileEntry off the main thread. If that succeeds, it pushes the
 * entry onto the browser's directory stack, marks the stack touched and signals a directory
 * change. The URI is built from the record's authority and document id. A FileNotFoundException
 * leaves the result null, and a null result changes nothing.
 */
package net.ui;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.FileNotFoundException;

import app.data.model.roots.FileRecord;
import app.model.document.FileEntry;
import browser.BrowserFragment;

public class LoadEntryTask extends AsyncTask<Void, Void, FileEntry> {

    private FileRecord record;
    final BrowserFragment browser;

    public LoadEntryTask(BrowserFragment browser, FileRecord record) {
        this.browser = browser;
        this.record = record;
    }

    @Override
    protected FileEntry doInBackground(Void... params) {
        FileEntry file = null;

        try {
            Uri uri = DocumentUtils.buildDocumentUri(record.authority, record.documentId);
            file = FileEntry.fromUri(
                    browser.getContentResolver(), uri);
        } catch(FileNotFoundException ex) {
        }

        return file;
    }

    @Override
    protected void onPostExecute(FileEntry entry) {
        if (entry != null) {
            BrowserFragment.getState(browser).stack.push(entry);
            BrowserFragment.getState(browser).stackTouched = true;
            BrowserFragment.onCurrentDirectoryChanged(browser, 2);
        }
    }

}
