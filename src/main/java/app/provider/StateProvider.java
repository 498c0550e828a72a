/*
 * A content provider over one SQLite database with two tables: saved navigation stacks, keyed by
 * the uri's last segment, and stored connections. The uri's first path segment picks the table,
 * and any segment other than stack falls through to the connection table. Inserts notify observers
 * of the uri. delete and update change nothing and return 0.
 */
package app.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Saved navigation stacks (content://AUTHORITY/stack/KEY) and stored connections
 * (content://AUTHORITY/connection).
 */
public class StateProvider extends ContentProvider {
    static final String TABLE_STACK = "stack";
    static final String TABLE_CONNECTION = "connection";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // The database is at version 1 and onUpgrade is empty, so raising the version without
        // adding code there leaves the existing tables as they are.
        helper = new SQLiteOpenHelper(getContext(), "state.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // key is the primary key, so inserting a second row for the same key replaces the
                // first under CONFLICT_REPLACE.
                db.execSQL("CREATE TABLE stack (key TEXT PRIMARY KEY, external INTEGER, stack BLOB)");
                db.execSQL("CREATE TABLE connection (_id INTEGER PRIMARY KEY, title TEXT, summary TEXT, type TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // getPathSegments().get(0) throws IndexOutOfBoundsException when the uri has no path.
        String table = uri.getPathSegments().get(0);
        if (TABLE_STACK.equals(table)) {
            // Ignores the selection and arguments passed in; it matches only on the key taken from
            // the uri.
            return helper.getReadableDatabase().query(table, projection, "key = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
        }
        // Returns every connection row sorted by title, ignoring the caller's selection and
        // sortOrder.
        return helper.getReadableDatabase().query(TABLE_CONNECTION, projection, null, null, null, null, "title");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPathSegments().get(0);
        if (TABLE_STACK.equals(table)) {
            // The key comes from the uri and overrides any key in values; values is changed in
            // place.
            values.put("key", uri.getLastPathSegment());
        } else {
            table = TABLE_CONNECTION;
        }
        // REPLACE turns saving a stack into an upsert: any existing row for the key is deleted and
        // the new row is inserted. For connections without an _id, a new row is added.
        // insertWithOnConflict returns -1 on error.
        long id = helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(uri, null);
        // A stack insert returns the uri as given. A connection insert appends the new row id, so
        // row 5 gives .../connection/5.
        return TABLE_STACK.equals(table) ? uri : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
