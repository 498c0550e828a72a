/*
 * Hosts the explorer fragment and owns its navigation state. onCreate starts either a
 * uri-resolving task or a stack-loading task. Pushes and pops on state.stack mark it dirty, and
 * onStop writes a dirty stack back through the content resolver under the name from getStackName.
 * Navigation goes through setStage, which finishes the explorer on an empty stack, or else
 * notifies the fragment and starts a task that reloads the current folder.
 */
package net.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.fie.mag.activity.BaseActivity.DocumentStack;
import com.huge.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import content.stacks.StorageUris;
import explorer.screen.main.ExplorerFragment;
import files.model.entry.FileEntry;
import storage.roots.model.record.FileRecord;

/**
 * The explorer: opens the folder of the document uri it is started with, else the stack it saved
 * last, else the storage root.
 */
public class MainActivity extends AppCompatActivity {
    public final State state = new State();
    final StorageManager recordStore = new StorageManager(this);
    private ExplorerFragment explorer;
    private boolean finishOnResume;

    /**
     * Shared between the activity and its tasks; dirty records unsaved stack changes and is
     * cleared only after onStop saves them.
     */
    public static class State {
        public final DocumentStack<FileEntry> stack = new DocumentStack<>(FileEntry::new);
        public boolean dirty;
        public boolean loaded;
        public int mode;
        public String currentPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        explorer = (ExplorerFragment) getFragmentManager().findFragmentById(R.id.explorer);
        Uri uri = getIntent().getData();
        if (uri != null) {
            new ResolveUriTask(this, uri).execute();
        } else {
            new LoadStackTask(this).execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set from outside through setFinishOnResume; while it is set, the screen
        // finishes on every resume.
        if (finishOnResume) {
            new ResumeFinishCallback(explorer).onFinish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving only when dirty avoids a provider write on every stop; the flag is reset after
        // the save call returns.
        if (state.dirty) {
            StackParser.save(getContentResolver(), StorageUris.forStack(getStackName()), state.stack);
            state.dirty = false;
        }
    }

    @Override
    public void onBackPressed() {
        // With one folder left, back leaves the screen instead of popping it, so a pop here never
        // hands setStage an empty stack.
        if (state.stack.size() > 1) {
            state.stack.pop();
            state.dirty = true;
            setStage(2);
        } else {
            new BackFinishCallback(explorer).onFinish();
        }
    }

    String getStackName() {
        return "explorer";
    }

    /** The storage root the stack stands on, else the first storage's. */
    public FileRecord getRootRecord() {
        // A stack with no FileRecord root falls back to the first record returned for the state,
        // and to null when there is none.
        if (state.stack.root instanceof FileRecord) {
            return (FileRecord) state.stack.root;
        }
        Iterator<FileRecord> records = recordStore.recordsFor(state).iterator();
        return records.hasNext() ? records.next() : null;
    }

    public FileEntry getCurrentFile() {
        return state.stack.peek();
    }

    /** Reads the current folder's children; called off the main thread. */
    void refreshFiles() {
        FileEntry folder = getCurrentFile();
        // With no current folder, the list is left as it is.
        if (folder == null) {
            return;
        }
        final List<FileEntry> children = FileEntry.listChildren(getContentResolver(), folder.uri, FileEntry::new);
        // The children are read on the calling thread, but the fragment is updated only on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                explorer.setEntries(children);
            }
        });
    }

    void openUris(Uri... uris) {
        for (Uri uri : uris) {
            // Each uri is offered with read and write grants; uris that no app can handle are
            // skipped without any message.
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, getContentResolver().getType(uri))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (CommonUtils.canHandleIntent(this, intent)) {
                startActivity(intent);
            }
        }
    }

    public void createFile(String name, String mimeType) {
        new CreateFileTask(this, name, mimeType).execute();
    }

    public void pasteFiles(ArrayList<FileEntry> files, boolean move) {
        new PasteFilesTask(this, files, null, move).execute();
    }

    /** Opens a folder of the list, or refreshes the list and opens a file. */
    public void openEntry(FileEntry entry) {
        // Folders are pushed and shown in place; files are handed to RunUriTask.
        if (entry.isDirectory()) {
            state.stack.push(entry);
            state.dirty = true;
            setStage(2);
        } else {
            new RunUriTask(this, entry.uri).execute();
        }
    }

    void setLoading(boolean loading) {
        explorer.setLoading(loading);
    }

    void setSaving(boolean saving) {
        if (saving) {
            DialogHelper.show(getFragmentManager());
        } else {
            DialogHelper.dismiss(getFragmentManager());
        }
    }

    void showError(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    boolean isWritable(String path) {
        return path != null && new File(path).canWrite();
    }

    /** 1: the stack is loaded; 2: a folder was opened. */
    void setStage(int stage) {
        // An empty stack ends the screen before the fragment is told, so onStackChanged is never
        // called for an empty stack.
        if (state.stack.isEmpty()) {
            new EmptyStackFinishCallback(explorer).onFinish();
            return;
        }
        explorer.onStackChanged();
        reloadFileList();
    }

    void openRecord(FileRecord record, boolean clearStack) {
        // Without clearStack, the new root is set under the folders already on the stack.
        if (clearStack) {
            state.stack.clear();
        }
        state.stack.root = record;
        new LoadFileInfoTask(this, record).execute();
    }

    void reloadFileList() {
        new UriOperationTask(this).execute();
    }

    void setFinishOnResume(boolean finishOnResume) {
        this.finishOnResume = finishOnResume;
    }
}
