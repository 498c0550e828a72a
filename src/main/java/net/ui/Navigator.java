/*
 * Opens a storage by resolving its root document into an entry and replacing the browser's stack
 * with it, or shows the analyzer in the directory container. If resolving fails, the error is
 * logged and the stack is left as it was, because clearing happens only after the entry is built.
 */
package net.ui;

import android.app.Activity;

import com.huge.file.manager.R;

import java.io.FileNotFoundException;

import app.data.entry.FileEntry;
import app.data.storage.model.FileRecord;
import app.ui.main.BrowserActivity;

/**
 * Opens storages and the analyzer from the home screen.
 */
class Navigator {
    private final NavigationHost host;

    Navigator(NavigationHost host) {
        this.host = host;
    }

    /** Opens the folder of storage; root is the storage the home screen shows. */
    void open(FileRecord storage, FileRecord root, Activity activity) {
        try {
            FileEntry entry = FileEntry.fromUri(activity.getContentResolver(), DocumentUtils.buildDocumentUri(storage.uri, storage.documentId));
            // The activity must be a BrowserActivity; the cast throws otherwise.
            BrowserActivity browser = (BrowserActivity) activity;
            browser.getState().stack.clear();
            browser.getState().stack.root = storage;
            browser.openEntry(entry);
        } catch (FileNotFoundException e) {
            ErrorLogger.log(e);
        }
    }

    void showAnalyzer(Activity activity) {
        // The transaction is added to the back stack so back returns to the earlier screen;
        // allowing state loss means a commit after the state is saved does not throw.
        host.getFragmentManager().beginTransaction()
                .replace(R.id.container_directory, new AnalyzeFragment())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
