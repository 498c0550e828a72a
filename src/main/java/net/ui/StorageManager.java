package net.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.data.storage.model.FileRecord;
import browser.BrowserFragment;

/**
 * The storage roots of the app's document providers, read afresh on each call; the external
 * storage comes first.
 */
public class StorageManager {
    private static final String[] AUTHORITIES = {ResourceStrings.EXTERNAL_AUTHORITY, ResourceStrings.USB_AUTHORITY};
    private final Context context;

    public StorageManager(Context context) {
        this.context = context;
    }

    public List<FileRecord> getStorages() {
        List<FileRecord> storages = new ArrayList<>();
        for (String authority : AUTHORITIES) {
            Cursor cursor = context.getContentResolver().query(DocumentsContract.buildRootsUri(authority), null, (Bundle) null, null);
            while (cursor != null && cursor.moveToNext()) {
                storages.add(new FileRecord(authority, cursor));
            }
            CursorUtils.closeQuietly(cursor);
        }
        return storages;
    }

    public FileRecord getRoot() {
        List<FileRecord> storages = getStorages();
        return storages.isEmpty() ? null : storages.get(0);
    }

    public FileRecord getSelected() {
        return getRoot();
    }

    /** The storage roots as explorer records of their own folders. */
    Collection<storage.roots.model.record.FileRecord> recordsFor(MainActivity.State state) {
        List<storage.roots.model.record.FileRecord> records = new ArrayList<>();
        for (FileRecord storage : getStorages()) {
            records.add(new storage.roots.model.record.FileRecord(storage, ""));
        }
        return records;
    }

    /** The folder at path displayName below the root of the storage at authority, or null for no such storage. */
    storage.roots.model.record.FileRecord findRecord(String authority, String displayName) {
        for (FileRecord storage : getStorages()) {
            if (storage.uri.equals(authority)) {
                return new storage.roots.model.record.FileRecord(storage, displayName);
            }
        }
        return null;
    }

    public Collection<app.data.model.roots.FileRecord> getMatchingRoots(BrowserFragment.State state) {
        List<app.data.model.roots.FileRecord> roots = new ArrayList<>();
        for (FileRecord storage : getStorages()) {
            roots.add(new app.data.model.roots.FileRecord(storage));
        }
        return roots;
    }
}
