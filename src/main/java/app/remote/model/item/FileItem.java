/*
 * Reads one row of StateProvider's connection table into an item; any column the cursor lacks is
 * left null.
 */
package app.remote.model.item;

import android.database.Cursor;

import app.data.entry.FileEntry;

/**
 * A stored connection: a row of the connection table.
 */
public class FileItem {
    public String type;
    private String title;
    private String summary;

    /**
     * Reads the cursor's current row only; the caller positions and closes the cursor.
     */
    public static FileItem fromCursor(Cursor cursor) {
        FileItem item = new FileItem();
        item.title = FileEntry.getString(cursor, "title");
        item.summary = FileEntry.getString(cursor, "summary");
        item.type = FileEntry.getString(cursor, "type");
        return item;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getType() {
        return type;
    }
}
