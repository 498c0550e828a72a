/*
 * Describes a storage root of a provider. It is built either from an authority and a root id, or
 * from a row of the provider's roots query, and subclasses can copy it. The authority and root id
 * together identify a root, and DocumentStack.updateRoot matches records on exactly that pair.
 */
package app.data.storage.model;

import android.database.Cursor;
import android.provider.DocumentsContract.Root;

import app.data.entry.FileEntry;

/**
 * A storage root of one of the app's document providers.
 */
public class FileRecord {
    /** The provider's authority. */
    public String uri;
    public String rootId;
    public String documentId;
    public String title;
    /** The folder the root stands for. */
    public String relativePath;
    public long availableBytes;
    public long totalBytes;

    public FileRecord(String authority, String rootId) {
        this.uri = authority;
        this.rootId = rootId;
    }

    public FileRecord(String authority, Cursor root) {
        // Columns the cursor lacks read as null or 0 through FileEntry's getters instead of
        // failing.
        this(authority, FileEntry.getString(root, Root.COLUMN_ROOT_ID));
        documentId = FileEntry.getString(root, Root.COLUMN_DOCUMENT_ID);
        title = FileEntry.getString(root, Root.COLUMN_TITLE);
        relativePath = FileEntry.getString(root, "path");
        availableBytes = FileEntry.getLong(root, Root.COLUMN_AVAILABLE_BYTES);
        totalBytes = FileEntry.getLong(root, Root.COLUMN_CAPACITY_BYTES);
    }

    /**
     * Copies every field one by one, so any field added to this class must also be added here, or
     * subclass copies will lose it.
     */
    protected FileRecord(FileRecord root) {
        this(root.uri, root.rootId);
        documentId = root.documentId;
        title = root.title;
        relativePath = root.relativePath;
        availableBytes = root.availableBytes;
        totalBytes = root.totalBytes;
    }
}
