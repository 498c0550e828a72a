package net.ui;

import android.content.AsyncTaskLoader;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.fie.mag.activity.BaseActivity.State;

import app.data.entry.FileEntry;
import app.data.storage.model.FileRecord;

/**
 * Loads the folders of the selected storage, two levels deep.
 */
class StorageLoader extends AsyncTaskLoader<QueryResult> {
    private static final String[] COLUMNS = {ColumnNames.AUTHORITY, ColumnNames.EXTRA_COLUMN, "document_id", DocumentColumns.MIME_TYPE,
            "path", "_display_name", "last_modified", "icon", "flags", "summary", "_size"};
    private final StorageManager storage;
    private final State state;

    StorageLoader(Context context, StorageManager storage, State state) {
        super(context);
        this.storage = storage;
        this.state = state;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public QueryResult loadInBackground() {
        MatrixCursor result = new MatrixCursor(COLUMNS);
        FileRecord selected = storage.getSelected();
        if (selected != null) {
            addFolders(result, selected, selected.documentId, 2);
        }
        return new QueryResult(result, state.viewMode, state.sortOrder);
    }

    private void addFolders(MatrixCursor result, FileRecord storage, String parentId, int depth) {
        ContentResolver resolver = getContext().getContentResolver();
        Cursor children = resolver.query(DocumentsContract.buildChildDocumentsUri(storage.uri, parentId), null, (Bundle) null, null);
        while (children != null && children.moveToNext()) {
            if (ResourceStrings.MIME_DIRECTORY.equals(FileEntry.getString(children, DocumentColumns.MIME_TYPE))) {
                Object[] row = new Object[COLUMNS.length];
                row[0] = storage.uri;
                row[1] = storage.rootId;
                for (int i = 2; i < COLUMNS.length; i++) {
                    row[i] = FileEntry.getString(children, COLUMNS[i]);
                }
                result.addRow(row);
                if (depth > 1) {
                    addFolders(result, storage, (String) row[2], depth - 1);
                }
            }
        }
        CursorUtils.closeQuietly(children);
    }
}
