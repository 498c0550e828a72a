/*
 * Immutable bundle of a query cursor with the view mode and sort order in effect.
 */
package net.ui;

import android.database.Cursor;

class QueryResult {
    final Cursor cursor;
    final int viewMode;
    final int sortOrder;

    QueryResult(Cursor cursor, int viewMode, int sortOrder) {
        this.cursor = cursor;
        this.viewMode = viewMode;
        this.sortOrder = sortOrder;
    }
}
