/*
 * On a worker thread, reads the one saved row for the calling package from the state uri and
 * unpacks its stack bytes into the browser state. It then refreshes that stack's root and
 * documents. Failures reset the stack instead of propagating. onPostExecute then marks the state
 * restored and signals a directory change on the main thread, so the browser sees the result only
 * after all background work is done.
 */
package net.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;

import app.data.model.roots.FileRecord;
import app.provider.StorageUris;
import browser.BrowserFragment;

/**
 * Restores the saved stack for the calling package. The flags are volatile because they are
 * written on the worker thread.
 */
public class LoadPickerStackTask extends AsyncTask<Void, Void, Void> {

    private volatile boolean loaded;
    private volatile boolean external;
    final BrowserFragment browser;

    public LoadPickerStackTask(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String packageName = BrowserFragment.getCallingPackageName(browser);
        // The uri is keyed by package name, so each caller gets its own saved stack.
        Uri contentUri = StorageUris.buildStateUri(packageName);
        ContentResolver resolver = browser.getContentResolver();

        //load saved stack
        Cursor cursor = resolver.query(contentUri, null, null, null, null);

        try {
            // Only the first row is read. A null or empty result leaves loaded false and the stack
            // unchanged.
            if (cursor != null && cursor.moveToFirst()) {
                // Any non-zero value counts as external.
                int flags = cursor.getInt(cursor.getColumnIndex("external"));
                external = (flags != 0);

                // The blob is read into the shared state's stack in place; if decoding throws
                // IOException, the catch below resets that same stack so no partial stack remains.
                byte[] raw = cursor.getBlob(cursor.getColumnIndex("stack"));
                StackSerializer.readFromArray(raw, BrowserFragment.getState(browser).stack);

                loaded = true;
            }
        } catch (IOException ex) {
            BrowserFragment.getState(browser).stack.reset();
        } finally {
            // Closing sits in finally so the cursor is released after a decode failure as well as
            // after a successful read.
            CursorUtils.closeQuietly(cursor);
        }

        // Roots and documents are refreshed only for a loaded stack. A missing document resets the
        // stack and clears loaded.
        if (loaded) {
            //load from documents provider
            Collection<FileRecord> records =
                    BrowserFragment.getRootsCache(browser).getMatchingRoots(BrowserFragment.getState(browser));

            try {
                BrowserFragment.getState(browser).stack.updateRoot(records);
                BrowserFragment.getState(browser).stack.updateDocuments(browser.getContentResolver());
            } catch(FileNotFoundException ex) {
                BrowserFragment.getState(browser).stack.reset();
                loaded = false;
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Restored is set even when nothing was loaded, but only while the browser is still alive.
        if (!browser.isDestroyed()) {
            BrowserFragment.getState(browser).restored = true;
            BrowserFragment.onCurrentDirectoryChanged(browser, 1);
        }
    }

}
