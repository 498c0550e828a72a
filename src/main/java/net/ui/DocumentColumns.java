/*
 * Shared document constants: the mime type column name and the fallback file icon.
 */
package net.ui;

import android.provider.DocumentsContract;

import com.huge.file.manager.R;

final class DocumentColumns {
    static final String MIME_TYPE = DocumentsContract.Document.COLUMN_MIME_TYPE;
    static final int DEFAULT_ICON = R.drawable.ic_file;
}
