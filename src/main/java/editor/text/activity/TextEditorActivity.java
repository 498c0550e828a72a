/*
 * An editor for one text document. A background task reads the document into the EditText, and a
 * timer runs a task every 500 ms that compares the text with what was read and sets the dirty
 * flag. Save, revert and back all act on that flag. Tasks reach the editor through the public
 * getters and setters, and the Storage helper opens the streams they read and write.
 */
package editor.text.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.huge.file.manager.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;

import net.ui.DismissAndFinishListener;
import net.ui.DismissAndRefreshListener;
import net.ui.ReadTextFileTask;
import net.ui.ResourceStrings;
import net.ui.SnackbarDismissListener;
import net.ui.TextChangeCheckTask;
import net.ui.WriteTextFileTask;

/**
 * Edits the text document of the uri it is started with.
 */
public class TextEditorActivity extends AppCompatActivity {
    private final Storage storage = new Storage();
    /**
     * Cancelled in onDestroy so that no further checks are scheduled once the activity is gone.
     */
    private final Timer timer = new Timer();
    private EditText editor;
    private Uri uri;
    /** What was read; empty until a read succeeds, so an untouched editor is clean. */
    private String content = "";
    /**
     * Decides whether the save and revert items are shown and whether back asks for confirmation.
     */
    private boolean dirty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editor = new EditText(this);
        setContentView(editor);
        uri = getIntent().getData();
        new ReadTextFileTask(this, uri).execute();
        // The first check runs after 500 ms and then every 500 ms after that, on the timer's own
        // thread, not the UI thread.
        timer.schedule(new TextChangeCheckTask(this), 500, 500);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.editor, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // These items change only when the menu is prepared again, so a change to dirty shows up
        // at the next preparation.
        menu.findItem(R.id.menu_save).setVisible(dirty);
        menu.findItem(R.id.menu_revert).setVisible(dirty);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            new WriteTextFileTask(this, uri, false).execute();
            return true;
        } else if (item.getItemId() == R.id.menu_revert) {
            new AlertDialog.Builder(this).setMessage(R.string.revert_message)
                    .setPositiveButton(R.string.revert, new DismissAndRefreshListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A clean editor closes at once; a dirty one first asks whether to save or discard.
        if (!dirty) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this).setMessage(R.string.unsaved_message)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes true here, where onOptionsItemSelected passes false; discarding
                        // goes through DismissAndFinishListener instead.
                        new WriteTextFileTask(TextEditorActivity.this, uri, true).execute();
                    }
                })
                .setNegativeButton(R.string.discard, new DismissAndFinishListener(this))
                .show();
    }

    public Storage getStorage() {
        return storage;
    }

    public EditText getEditor() {
        return editor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLoading(boolean loading) {
        // Disabled during a read so that typing cannot change the text while the task is filling
        // it.
        editor.setEnabled(!loading);
    }

    public void setSaving(boolean saving) {
        // Disabled during a write so the text cannot change while it is being saved.
        editor.setEnabled(!saving);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** Reads the document again. */
    public void setRefreshing(boolean refreshing) {
        // false does nothing; true starts a new read of uri.
        if (refreshing) {
            new ReadTextFileTask(this, uri).execute();
        }
    }

    public void showError(String message) {
        // Stays on screen until it is dismissed with OK, so an error is not missed.
        Snackbar bar = Snackbar.make(editor, message, Snackbar.LENGTH_INDEFINITE);
        bar.setAction(android.R.string.ok, new SnackbarDismissListener(this, bar));
        bar.show();
    }

    /** Opens documents; a rooted-storage document is the file its id names. */
    public static class Storage {
        public InputStream openInput(Uri uri, Context context) {
            try {
                // Documents of the rooted authority are opened as plain files; all others go
                // through the content resolver. Any failure returns null, so callers must check
                // for null.
                return ResourceStrings.ROOTED_AUTHORITY.equals(uri.getAuthority()) ? new FileInputStream(getDocumentFile(uri))
                        : context.getContentResolver().openInputStream(uri);
            } catch (Exception e) {
                return null;
            }
        }

        public OutputStream openOutput(Uri uri, Context context) {
            try {
                // "wt" opens the stream for writing and truncates it, so saving a shorter text
                // leaves none of the old bytes behind.
                return context.getContentResolver().openOutputStream(uri, "wt");
            } catch (Exception e) {
                return null;
            }
        }

        public File getDocumentFile(Uri uri) {
            // The whole document id is used as a file path, so the id /sdcard/a.txt gives that
            // file.
            return new File(DocumentsContract.getDocumentId(uri));
        }
    }
}
