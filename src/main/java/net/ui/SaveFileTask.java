/*
 * Creates a new document in the browser's current directory in the background, then finishes with
 * its URI or shows a save error. The pending flag is set before the work starts and cleared after
 * the result is handled. A provider client for the directory's authority is held around the
 * creation and released in finally; on success the directory stack is saved before returning.
 */
package net.ui;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.huge.file.manager.R;

import app.core.DocumentsApp;
import app.model.document.FileEntry;
import browser.BrowserFragment;

public class SaveFileTask extends AsyncTask<Void, Void, Uri> {

    private final String displayName;
    private final String mimeType;
    final BrowserFragment browser;

    public SaveFileTask(BrowserFragment browser, String displayName, String mimeType) {
        this.browser = browser;
        this.displayName = displayName;
        this.mimeType = mimeType;
    }

    @Override
    protected void onPreExecute() {
        browser.setPending(true);
    }

    @Override
    protected Uri doInBackground(Void... params) {
        Uri uri = null;
        ContentResolver resolver = browser.getContentResolver();
        ContentProviderClient client = null;
        FileEntry entry = browser.getCurrentDirectory();

        try {
            client = DocumentsApp.acquireProvider(resolver, entry.uri.getAuthority());
            // Any exception here leaves uri null, which onPostExecute turns into the save_error
            // toast, and also skips the stack save.
            uri = DocumentUtils.createDocument(resolver, entry.uri, displayName, mimeType);
        } catch (Exception ex) {
        } finally {
            ResourceUtils.releaseQuietly(client);
        }

        if (uri != null) {
            BrowserFragment.getStackStore(browser)
                .saveStack(browser, BrowserFragment.getState(browser), BrowserFragment.getCallingPackageName(browser));
        }

        return uri;
    }

    @Override
    protected void onPostExecute(Uri uri) {
        if (uri != null) {
            BrowserFragment.onFinished(browser, new Uri[] { uri });
        } else {
            Toast.makeText(browser, R.string.save_error, Toast.LENGTH_SHORT).show();
        }

        // Cleared on both outcomes, after onFinished or the toast.
        browser.setPending(false);
    }

}
