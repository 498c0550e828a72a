/*
 * An activity that answers open and create requests from other apps with a document list, a path
 * spinner and, when creating, a name field. State's stack holds the opened folders with the
 * current one first. showDirectory lists the current folder's children through the content
 * resolver; when the stack is empty, it asks the storage manager for a matching root and starts a
 * task to load that root. Tasks and listeners reach the activity through the static accessors.
 * Picking a document, or pressing done in multiple mode, ends in onFinished, which returns the
 * uris with read and write grants.
 */
package browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;

import com.fie.mag.activity.BaseActivity.DocumentStack;
import com.huge.file.manager.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.data.storage.model.FileRecord;
import app.model.document.FileEntry;
import app.provider.StorageUris;
import net.ui.LoadEntryTask;
import net.ui.LoadPickerStackTask;
import net.ui.PickUriTask;
import net.ui.SaveFileTask;
import net.ui.SearchCloseListener;
import net.ui.SearchExpandListener;
import net.ui.SearchQueryListener;
import net.ui.StackParser;
import net.ui.StorageManager;
import net.ui.SubdirAdapter;
import net.ui.SubdirSelectListener;
import net.ui.UrisOperationTask;

/**
 * The document picker other apps start to open one or several documents, or to create one.
 */
public class BrowserFragment extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Shared with the tasks and listeners through getState and getSearchState.
     */
    private final State state = new State();
    private final StorageManager roots = new StorageManager(this);
    /**
     * Kept parallel to names: row i of the list is entries[i], which onItemClick and the done item
     * rely on. showDirectory refills both together.
     */
    private final List<FileEntry> entries = new ArrayList<>();
    private ArrayAdapter<String> names;
    private Spinner spinner;
    private ListView list;
    private EditText nameInput;
    private SearchView searchView;
    private boolean searchExpanded;
    private boolean searchActive;
    /**
     * Read and set by the search listeners through the static accessors.
     */
    private boolean ignoreNextClose;
    /**
     * Set just before showDirectory changes the spinner selection itself, so the selection
     * listener can tell that change apart from a user's choice.
     */
    private boolean ignoreNextNavigation;
    private int mode;

    public static class State {
        /**
         * The factory makes picker FileEntry objects for entries that are added by uri alone.
         */
        public final DocumentStack<FileEntry> stack = new DocumentStack<>(FileEntry::new);
        /**
         * Set once the user opens a folder in this picker.
         */
        public boolean stackTouched;
        public boolean restored;
        /**
         * Null when no query is kept; hasQuery and the filter both test for null, not for an empty
         * string.
         */
        public String query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_picker);
        spinner = findViewById(R.id.spinner);
        spinner.setAdapter(new SubdirAdapter(this));
        spinner.setOnItemSelectedListener(new SubdirSelectListener(this));
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        list = findViewById(android.R.id.list);
        list.setAdapter(names);
        list.setOnItemClickListener(this);
        // Multiple choice is used only when the caller asked for it. Both the done item and
        // picking by a single tap depend on this mode.
        if (getIntent().getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
            list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        }
        nameInput = findViewById(R.id.name);
        // For ACTION_CREATE_DOCUMENT, shows the create panel with the caller's suggested title.
        // Save starts a task with the typed name and the intent's mime type.
        if (Intent.ACTION_CREATE_DOCUMENT.equals(getIntent().getAction())) {
            findViewById(R.id.create).setVisibility(View.VISIBLE);
            nameInput.setText(getIntent().getStringExtra(Intent.EXTRA_TITLE));
            findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SaveFileTask(BrowserFragment.this, nameInput.getText().toString(), getIntent().getType()).execute();
                }
            });
        }
        // Started only after every view field is set, because the task is handed this activity.
        new LoadPickerStackTask(this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.picker, menu);
        MenuItem search = menu.findItem(R.id.menu_search);
        search.setOnActionExpandListener(new SearchExpandListener(this));
        searchView = (SearchView) search.getActionView();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnCloseListener(new SearchCloseListener(this));
        // The options menu is built after onCreate, so the list's choice mode is already final
        // here.
        menu.findItem(R.id.menu_done).setVisible(list.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            // Collects the checked rows in list order; if none are checked, the array is empty.
            List<Uri> uris = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) {
                if (list.isItemChecked(i)) {
                    uris.add(entries.get(i).uri);
                }
            }
            new UrisOperationTask(this, uris.toArray(new Uri[0])).execute();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileEntry entry = entries.get(position);
        // A folder is entered in every mode. A document is picked by a tap only in single-choice
        // open mode; in multiple mode the tap just toggles its check, and in create mode it does
        // nothing.
        if (entry.isDirectory()) {
            state.stack.push(entry);
            state.stackTouched = true;
            // Lists the folder that was just pushed.
            onCurrentDirectoryChanged(this, 3);
        } else if (list.getChoiceMode() != AbsListView.CHOICE_MODE_MULTIPLE && findViewById(R.id.create).getVisibility() != View.VISIBLE) {
            new PickUriTask(this, entry.uri).execute();
        }
    }

    public static State getState(BrowserFragment browser) {
        return browser.state;
    }

    /** Lists the current folder, filtered by an active search; an empty stack opens the first root. */
    public static void onCurrentDirectoryChanged(BrowserFragment browser, int direction) {
        browser.showDirectory();
    }

    private void showDirectory() {
        // peek returns the first element, which is the current folder, or null when the stack is
        // empty.
        FileEntry folder = state.stack.peek();
        if (folder == null) {
            // Only the first matching root is opened; when no root matches, the screen stays as it
            // was.
            Iterator<app.data.model.roots.FileRecord> matching = roots.getMatchingRoots(state).iterator();
            if (matching.hasNext()) {
                app.data.model.roots.FileRecord root = matching.next();
                // The root is recorded before the load task starts, so getCurrentRoot already
                // returns it while the task runs.
                state.stack.root = root;
                new LoadEntryTask(this, root).execute();
            }
            return;
        }
        // Both lists are cleared together to keep positions aligned.
        entries.clear();
        names.clear();
        // listChildren queries the provider synchronously, on whichever thread calls
        // showDirectory.
        for (FileEntry entry : FileEntry.listChildren(getContentResolver(), folder.uri, FileEntry::new)) {
            // A case-insensitive substring match: the query "Rep" keeps "annual report.pdf".
            // Without an active search or a kept query, every child is kept.
            if (!searchActive || state.query == null || entry.displayName.toLowerCase().contains(state.query.toLowerCase())) {
                entries.add(entry);
                names.add(entry.displayName);
            }
        }
        // Old checked positions would point at different entries after the refill, so they are
        // cleared.
        list.clearChoices();
        ((BaseAdapter) spinner.getAdapter()).notifyDataSetChanged();
        // Selects position size-1, for example 2 for a stack of three folders, and sets
        // ignoreNextNavigation so the selection listener skips this change.
        if (spinner.getSelectedItemPosition() != state.stack.size() - 1) {
            ignoreNextNavigation = true;
            spinner.setSelection(state.stack.size() - 1);
        }
    }

    public static StorageManager getRootsCache(BrowserFragment browser) {
        return browser.roots;
    }

    public static BrowserFragment getStackStore(BrowserFragment browser) {
        return browser;
    }

    /** Saves the stack for the package it was picked for. */
    public void saveStack(Context context, State state, String packageName) {
        // Keyed by the package name, so each calling app has its own saved stack row.
        StackParser.save(context.getContentResolver(), StorageUris.buildStateUri(packageName), state.stack);
    }

    /** The app that started the picker, or this app when none asked for a result. */
    public static String getCallingPackageName(BrowserFragment browser) {
        String caller = browser.getCallingPackage();
        return caller != null ? caller : browser.getPackageName();
    }

    public static void onFinished(BrowserFragment browser, Uri[] uris) {
        Intent result = new Intent();
        // A single uri goes in the intent's data. Two or more go in a ClipData, with uris[0] as
        // its first item. With zero uris the intent has neither.
        if (uris.length == 1) {
            result.setData(uris[0]);
        } else if (uris.length > 1) {
            ClipData clip = ClipData.newRawUri(null, uris[0]);
            for (int i = 1; i < uris.length; i++) {
                clip.addItem(new ClipData.Item(uris[i]));
            }
            result.setClipData(clip);
        }
        // These flags grant the caller access to every uri placed in the data or the clip.
        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        browser.setResult(RESULT_OK, result);
        browser.finish();
    }

    public static void setSearchExpanded(BrowserFragment browser, boolean expanded) {
        browser.setSearchExpanded(expanded);
    }

    public static boolean isIgnoreNextClose(BrowserFragment browser) {
        return browser.ignoreNextClose;
    }

    public static void setIgnoreNextClose(BrowserFragment browser, boolean ignore) {
        browser.ignoreNextClose = ignore;
    }

    public static boolean isIgnoreNextNavigation(BrowserFragment browser) {
        return browser.ignoreNextNavigation;
    }

    public static void setIgnoreNextNavigation(BrowserFragment browser, boolean ignore) {
        browser.ignoreNextNavigation = ignore;
    }

    public void setPending(boolean pending) {
        // Disables the list and the save button while a task runs, so neither can start a second
        // pick or save in the meantime.
        list.setEnabled(!pending);
        findViewById(R.id.save).setEnabled(!pending);
    }

    public FileEntry getCurrentDirectory() {
        return state.stack.peek();
    }

    public FileRecord getCurrentRoot() {
        return state.stack.root;
    }

    public void setSearchExpanded(boolean expanded) {
        searchExpanded = expanded;
    }

    public boolean hasQuery() {
        return state.query != null;
    }

    /** An active search filters the listing by its query. */
    public void setSearchActive(boolean active) {
        searchActive = active;
        // Lists again at once so the filter is applied or lifted.
        showDirectory();
    }

    public State getSearchState() {
        return state;
    }

    public void setMode(int mode) {
        // Lists the folder again after the mode changes.
        this.mode = mode;
        showDirectory();
    }

    /** Puts the kept query back into the search view, once its expansion has emptied it, and applies it. */
    public void refreshSearch() {
        if (state.query != null) {
            // Passing false sets the text without submitting it, so the query listener receives no
            // submit.
            searchView.post(() -> searchView.setQuery(state.query, false));
        }
        // Applied even when no query is kept; the listing then shows every child.
        setSearchActive(true);
    }

    public SearchView getSearchView() {
        return searchView;
    }
}
