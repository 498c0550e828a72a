/*
 * Shows the current folder's children as a list or a grid, loading them on a background task each
 * time refresh runs. A long press starts a multi-choice action mode in Selection, which gathers
 * the checked entries, sets archive for compress or uncompress, and passes them with the chosen
 * menu id to FileOperationTask. The delete, save, compress and extract methods below each work
 * through an item list, stop at the first failure, log it and return false; work already done
 * stays done. The panel must sit in a HostActivity, whose state supplies the view mode and the
 * folder stack.
 */
package net.ui;

import android.app.Fragment;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.fie.mag.activity.BaseActivity.State;
import com.huge.file.manager.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.data.entry.FileEntry;
import app.ui.main.BrowserActivity;
import host.HostActivity;

/**
 * Lists the children of the folder on top of the activity's stack, as a list or a grid.
 */
public class DirectoryPanel extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Emptied whenever a new listing arrives, so nothing cached survives from the previous folder.
     */
    final SparseArray<Long> sizeCache = new SparseArray<>();
    final Selection selection = new Selection();
    DialogInterface.OnCancelListener cancelListener;
    /**
     * Holds the zip to create on compress, or the first selected item on uncompress; it is set
     * just before the operation task starts.
     */
    FileEntry archive;
    /** 3: a folder listing. */
    int mode = 3;
    private AbsListView list;
    private PanelHolder holder;

    static State getState(DirectoryPanel panel) {
        // Throws ClassCastException if the host activity is not a HostActivity.
        return ((HostActivity) panel.getActivity()).getState();
    }

    /** In touch mode a grid scrolls only by setSelection, outside it only by setSelectionFromTop. */
    static void scrollToView(DirectoryPanel panel, View view, int position) {
        // The view must be an AbsListView.
        if (view.isInTouchMode()) {
            ((AbsListView) view).setSelection(position);
        } else {
            ((AbsListView) view).setSelectionFromTop(position, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View mode 2 gives a three-column grid; any other value gives a single-column list.
        if (getState(this).viewMode == 2) {
            GridView grid = new GridView(getActivity());
            grid.setNumColumns(3);
            list = grid;
        } else {
            list = new ListView(getActivity());
        }
        // An id lets the list save and restore its scroll position and checked state.
        list.setId(android.R.id.list);
        holder = new PanelHolder(this);
        list.setAdapter(holder);
        // A long press starts the modal action mode handled by selection, instead of giving a
        // plain click.
        list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        list.setMultiChoiceModeListener(selection);
        list.setOnItemClickListener(this);
        // Needs list and holder to be set above, because refresh reads both.
        refresh();
        return list;
    }

    void refresh() {
        // The folder, the resolver and the scroll position are taken on the main thread before the
        // task starts, so the background work does not touch the fragment.
        final int position = list.getFirstVisiblePosition();
        final FileEntry folder = getState(this).stack.peek();
        final ContentResolver resolver = getActivity().getContentResolver();
        // Empties the adapter while the new listing loads.
        holder.setEntries(null, position);
        new AsyncTask<Void, Void, List<FileEntry>>() {
            @Override
            protected List<FileEntry> doInBackground(Void... params) {
                return FileEntry.listChildren(resolver, folder.uri, FileEntry::new);
            }

            @Override
            protected void onPostExecute(List<FileEntry> entries) {
                // Drops the result if the fragment was detached during the query.
                if (isAdded()) {
                    sizeCache.clear();
                    holder.setEntries(entries, position);
                }
            }
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileEntry entry = holder.getItem(position);
        // Only folders are opened, and taps on files do nothing; the host must be a
        // BrowserActivity.
        if (entry != null && entry.isDirectory()) {
            ((BrowserActivity) getActivity()).openEntry(entry);
        }
    }

    static boolean deleteItems(DirectoryPanel panel, ArrayList<FileEntry> items) {
        try {
            for (FileEntry item : items) {
                // Each delete goes to the item's own provider; an exception stops the loop, and
                // earlier items are already gone.
                DocumentsContract.deleteDocument(panel.getActivity().getContentResolver(), item.uri);
            }
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    /** Copies the items into the external storage's download folder. */
    boolean saveItems(ArrayList<FileEntry> items) {
        // Makes sure the Download folder exists on the file system before the provider is asked to
        // copy into it.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs();
        try {
            for (FileEntry item : items) {
                // The target is the download folder's document under the external storage
                // authority; copyDocument chooses a provider copy or a byte copy by comparing
                // authorities.
                if (DocumentUtils.copyDocument(getActivity().getContentResolver(), item.uri, DocumentUtils.buildDocumentUri(
                        ResourceStrings.EXTERNAL_AUTHORITY, ResourceStrings.DOCUMENT_PATH_PREFIX + Environment.DIRECTORY_DOWNLOADS)) == null) {
                    // A null result stops saving, and the copies made so far remain.
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    boolean compressItems(FileEntry archive, ArrayList<FileEntry> items) {
        // Closing the stream, even on failure, finishes the zip; if an error occurs, the archive
        // at archive.path holds only what was written before it.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive.path))) {
            for (FileEntry item : items) {
                // Each item becomes a top-level entry named after its display name.
                zip(zip, new File(item.path), item.displayName);
            }
            return true;
        } catch (IOException e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    private static void zip(ZipOutputStream zip, File file, String name) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            // A trailing slash marks a folder entry, so empty folders survive; for example, folder
            // a holding b.txt yields the entries a/ and a/b.txt.
            zip.putNextEntry(new ZipEntry(name + "/"));
            for (File child : children) {
                zip(zip, child, name + "/" + child.getName());
            }
            return;
        }
        // putNextEntry closes the previous entry before this one is written.
        zip.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            CommonUtils.copy(in, zip);
        }
    }

    /** Extracts each archive into the folder it sits in. */
    boolean uncompressItems(ArrayList<FileEntry> items) {
        for (FileEntry item : items) {
            // Entry names are resolved against the folder that holds the archive.
            File folder = new File(item.path).getParentFile();
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(item.path))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    File target = new File(folder, entry.getName());
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        // Parent folders are created here too, because an archive need not list
                        // folder entries before their files.
                        target.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(target)) {
                            // Reading the zip stream stops at the end of the current entry, so
                            // only this entry's bytes are written.
                            CommonUtils.copy(zip, out);
                        }
                    }
                }
            } catch (IOException e) {
                ErrorLogger.log(e);
                // A failing archive stops the run, and the archives before it stay extracted.
                return false;
            }
        }
        return true;
    }

    /** The list's multi-choice action mode and its file operations. */
    class Selection implements AbsListView.MultiChoiceModeListener {
        /**
         * True from the action mode's creation until its destruction.
         */
        private boolean active;

        boolean isActive() {
            return active;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.panel, menu);
            active = true;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu needs no update after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            ArrayList<FileEntry> items = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < checked.size(); i++) {
                // The array can also hold positions that were unchecked, with a false value, so
                // those are skipped.
                if (checked.valueAt(i)) {
                    items.add(holder.getItem(checked.keyAt(i)));
                }
            }
            if (items.isEmpty()) {
                // When nothing is checked, the click is not handled and the mode stays open.
                return false;
            }
            if (item.getItemId() == R.id.menu_compress) {
                archive = new FileEntry();
                // The archive is named after the first item and placed beside it; for example,
                // /sdcard/Music/a.mp3 gives /sdcard/Music/a.mp3.zip.
                archive.path = new File(new File(items.get(0).path).getParentFile(), items.get(0).displayName + ".zip").getPath();
            } else if (item.getItemId() == R.id.menu_uncompress) {
                // Only the first item is kept as archive, though the task gets the whole list.
                archive = items.get(0);
            }
            new FileOperationTask(DirectoryPanel.this, items, item.getItemId()).execute();
            // The items were collected above, so ending the mode and its checks does not affect
            // the task.
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            active = false;
        }

        /**
         * Checks need no immediate reaction; they are read only when an action is clicked.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        }
    }
}
