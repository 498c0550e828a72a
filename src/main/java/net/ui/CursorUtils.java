/*
 * Both methods pass the cursor to ResourceUtils.close and behave the same.
 */
package net.ui;

import android.database.Cursor;

public final class CursorUtils {
    public static void close(Cursor cursor) {
        ResourceUtils.close(cursor);
    }

    public static void closeQuietly(Cursor cursor) {
        ResourceUtils.close(cursor);
    }
}
