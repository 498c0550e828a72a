/*
 * Gives the app's activities a shared State holding view settings and a navigation stack.
 * DocumentStack is a LinkedList of entries whose first element is the current folder, together
 * with the root they belong to. It can swap in a fresh root record, refresh every entry from its
 * provider, or be reset.
 */
package com.fie.mag.activity;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.function.Supplier;

import app.data.entry.FileEntry;
import app.data.storage.model.FileRecord;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Each activity supplies its own State instance.
     */
    public abstract State getState();

    public static class State {
        /** 1 list, 2 grid. */
        public int viewMode = 1;
        public int sortOrder;
        public boolean navigated;
        public final DocumentStack<FileEntry> stack = new DocumentStack<>(FileEntry::new);
    }

    /**
     * Folders from the current one (first) back to the storage root's, and that root.
     */
    public static class DocumentStack<E extends FileEntry> extends LinkedList<E> {
        public FileRecord root;
        private final Supplier<E> factory;

        public DocumentStack(Supplier<E> factory) {
            this.factory = factory;
        }

        /** Appends a document known only by its uri, below the others. */
        public void addDocument(Uri uri) {
            // The factory decides the entry type. Only uri is set here; every other field keeps
            // its default until refresh runs.
            E entry = factory.get();
            entry.uri = uri;
            add(entry);
        }

        /** Swaps the saved root for the record of the same root among records. */
        public void updateRoot(Collection<? extends FileRecord> records) {
            for (FileRecord record : records) {
                // Matches on both authority and root id. With no saved root nothing changes, and
                // when several records match, the last one wins.
                if (root != null && record.uri.equals(root.uri) && record.rootId.equals(root.rootId)) {
                    root = record;
                }
            }
        }

        public void fillFrom(Collection<? extends FileRecord> records) {
            updateRoot(records);
        }

        public void updateDocuments(ContentResolver resolver) throws FileNotFoundException {
            // Stops at the first document that is gone, so entries before it are refreshed and
            // entries after it are not.
            for (E entry : this) {
                entry.refresh(resolver);
            }
        }

        public void resolveEntries(ContentResolver resolver) throws FileNotFoundException {
            updateDocuments(resolver);
        }

        public void reset() {
            // Clears both the folders and the root, whereas LinkedList.clear on its own leaves
            // root set.
            clear();
            root = null;
        }
    }
}
