/*
 * Holds one document's metadata as read from a row of a DocumentsContract provider, and lists a
 * folder's children. fromUri and refresh query the document's own uri and copy its first row
 * through read. listChildren queries the folder's child-documents uri and reads each row into a
 * fresh object from the supplied factory, so subclasses get their own type back. The static
 * getters turn a missing column into null or 0 instead of an exception.
 */
package app.data.entry;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.ui.CursorUtils;
import net.ui.DocumentUtils;
import net.ui.ResourceStrings;

/**
 * A document of one of the app's providers, as its provider describes it.
 */
public class FileEntry {
    /**
     * read rebuilds this from the provider's authority and the row's document id, so after a read
     * it names the document rather than the query that found it.
     */
    public Uri uri;
    public String path;
    public String displayName;
    public String mimeType;
    public long size;
    public long lastModified;
    /**
     * Bits of Document.FLAG_*; a column that is missing or null reads as 0, which means no flag is
     * set.
     */
    public int flags;

    public static FileEntry fromUri(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        return load(new FileEntry(), resolver, uri);
    }

    /**
     * Generic so that a subclass's fromUri can pass in its own new instance and get it back typed.
     * uri is set first because refresh queries it.
     */
    protected static <T extends FileEntry> T load(T entry, ContentResolver resolver, Uri uri) throws FileNotFoundException {
        entry.uri = uri;
        entry.refresh(resolver);
        return entry;
    }

    /** The documents in the folder at uri. */
    public static <T extends FileEntry> List<T> listChildren(ContentResolver resolver, Uri folder, Supplier<T> factory) {
        List<T> children = new ArrayList<>();
        String authority = folder.getAuthority();
        // The child-documents uri is built from the folder's authority and document id, so folder
        // must be a document uri. Each child's uri is later rebuilt in read with the same
        // authority.
        Cursor cursor = resolver.query(DocumentsContract.buildChildDocumentsUri(authority, DocumentsContract.getDocumentId(folder)),
                null, (Bundle) null, null);
        // A null cursor gives an empty list, and so does a provider that returns no rows.
        while (cursor != null && cursor.moveToNext()) {
            T child = factory.get();
            child.read(cursor, authority);
            children.add(child);
        }
        CursorUtils.closeQuietly(cursor);
        return children;
    }

    /** Reads the document again; a document that is gone throws. */
    public void refresh(ContentResolver resolver) throws FileNotFoundException {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, (Bundle) null, null);
            // A null cursor and a cursor with no rows both count as a document that is gone.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            read(cursor, uri.getAuthority());
        } finally {
            // Runs both after a successful read and when the FileNotFoundException is thrown.
            CursorUtils.closeQuietly(cursor);
        }
    }

    /** Takes the cursor's current row, a document of the provider at authority. */
    public void read(Cursor cursor, String authority) {
        uri = DocumentUtils.buildDocumentUri(authority, getString(cursor, Document.COLUMN_DOCUMENT_ID));
        // path is not a DocumentsContract column, so it stays null for providers that do not
        // supply it.
        path = getString(cursor, "path");
        displayName = getString(cursor, Document.COLUMN_DISPLAY_NAME);
        mimeType = getString(cursor, Document.COLUMN_MIME_TYPE);
        size = getLong(cursor, Document.COLUMN_SIZE);
        lastModified = getLong(cursor, Document.COLUMN_LAST_MODIFIED);
        flags = getInt(cursor, Document.COLUMN_FLAGS);
    }

    public boolean isDirectory() {
        return ResourceStrings.MIME_DIRECTORY.equals(mimeType);
    }

    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // getColumnIndex returns -1 for a missing column, which is read here as null.
        return index < 0 ? null : cursor.getString(index);
    }

    public static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A null value and a missing column both read as 0, so a size of 0 can also mean the size
        // is unknown.
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    public static int getInt(Cursor cursor, String column) {
        // Narrows the long to an int, keeping only the low 32 bits. For example, 0x100000001
        // becomes 1.
        return (int) getLong(cursor, column);
    }
}
