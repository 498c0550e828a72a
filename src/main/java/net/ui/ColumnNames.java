/*
 * Column name constants; EXTRA_COLUMN is the root id column of the roots table.
 */
package net.ui;

import android.provider.DocumentsContract;

final class ColumnNames {
    static final String AUTHORITY = "authority";
    static final String EXTRA_COLUMN = DocumentsContract.Root.COLUMN_ROOT_ID;
}
