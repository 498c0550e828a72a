/*
 * The explorer's main fragment: it lists the current folder's documents from MainActivity's shared
 * state, shows the path in a spinner and the stored connections from StateProvider in a drawer,
 * and offers copy, cut and paste over a private clipboard. Opening, creating and pasting are
 * handed to MainActivity. The fragment holds the views and lists, which are filled through
 * setEntries, setLoading and onStackChanged. The floating button opens a popup menu whose items
 * lead to the name dialogs.
 */
package explorer.screen.main;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.huge.file.manager.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.provider.StorageUris;
import files.model.entry.FileEntry;
import net.ui.ConnectionListAdapter;
import net.ui.CreateMenuListener;
import net.ui.DrawerListener;
import net.ui.FileListAdapter;
import net.ui.MainActivity;
import net.ui.ResourceStrings;
import net.ui.ToggleClickListener;
import storage.roots.model.record.FileRecord;

/**
 * The explorer's screen: the current folder's documents, its path in a spinner, the stored
 * connections in a drawer, and a floating button that creates files and folders.
 */
public class ExplorerFragment extends Fragment {
    /**
     * The same object as the activity's state, not a copy, so changes to its stack are seen by
     * both.
     */
    public MainActivity.State state;
    public ActionBarDrawerToggle drawer;
    public final Set<View> pinned = new HashSet<>();
    private DrawerLayout drawerLayout;
    private ListView drawerView;
    private Toolbar toolbar;
    private Spinner spinner;
    private ListView list;
    private View progress;
    /**
     * Kept parallel to names by position, which the long-click and copy handlers rely on.
     */
    private final ArrayList<FileEntry> entries = new ArrayList<>();
    private ArrayAdapter<String> names;
    private FabMenu fab;
    private EditText nameInput;
    /**
     * Holds the entries chosen by copy or cut until paste; move records which of the two it was.
     */
    private final ArrayList<FileEntry> clipboard = new ArrayList<>();
    private boolean move;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explorer, container, false);
        Context context = getActivity();
        setHasOptionsMenu(true);
        // Set only here, so state is null until the view has been created.
        state = ((MainActivity) getActivity()).state;
        toolbar = view.findViewById(R.id.toolbar);
        drawerLayout = view.findViewById(R.id.drawer_layout);
        drawerView = view.findViewById(R.id.drawer_list);
        drawer = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // syncState sets the toolbar icon to match the drawer's current open or closed state.
        drawer.syncState();
        drawerLayout.addDrawerListener(new DrawerListener(this));
        toolbar.setNavigationOnClickListener(new ToggleClickListener(this));

        ConnectionListAdapter connections = new ConnectionListAdapter(null);
        // The provider returns the connection rows sorted by title. The cursor is handed to the
        // adapter and is not closed here.
        connections.setCursor(context.getContentResolver().query(StorageUris.buildConnectionsUri(), null, null, null, null));
        drawerView.setAdapter(connections);

        spinner = view.findViewById(R.id.spinner);
        spinner.setAdapter(new FileListAdapter(this));
        progress = view.findViewById(R.id.progress);
        list = view.findViewById(android.R.id.list);
        names = new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(names);
        // Multiple choice means a tap checks a row for copy or cut, while a long press opens the
        // entry.
        list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ((MainActivity) getActivity()).openEntry(entries.get(position));
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        View button = view.findViewById(R.id.fab);
        fab = new FabMenu(context, button);
        fab.inflate(R.menu.fab_create);
        fab.setOnMenuItemClickListener(new CreateMenuListener(this));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.show();
            }
        });
        return view;
    }

    public FileRecord getRootRecord() {
        return ((MainActivity) getActivity()).getRootRecord();
    }

    public View getDrawerView() {
        return drawerView;
    }

    public void resetDrawerState() {
        pinned.clear();
    }

    public void invalidateViews() {
        getActivity().invalidateOptionsMenu();
    }

    public void updateTitle() {
        FileEntry current = state.stack.peek();
        // Shows the app name while the drawer is open or when no folder is current.
        toolbar.setTitle(isDrawerOpen() || current == null ? getString(R.string.app_name) : current.name);
    }

    public void setDrawerOpen(boolean open) {
        if (open) {
            drawerLayout.openDrawer(drawerView);
        } else {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(drawerView);
    }

    public FabMenu getFab() {
        return fab;
    }

    public void showCreateFileDialog() {
        showNameDialog(R.string.create_file, "text/plain");
    }

    /** Offers a name for the new file. */
    public void prepareFileCreation() {
        // nameInput is set only by showNameDialog, so this must run after a dialog has been shown.
        nameInput.setText(R.string.new_file_name);
        nameInput.selectAll();
    }

    public void showCreateFolderDialog() {
        showNameDialog(R.string.create_folder, ResourceStrings.MIME_DIRECTORY);
    }

    private void showNameDialog(int title, final String mimeType) {
        // Each dialog gets a fresh field; prepareFileCreation and the OK handler read whichever
        // field was made last.
        nameInput = new EditText(getActivity());
        new AlertDialog.Builder(getActivity()).setTitle(title).setView(nameInput)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((MainActivity) getActivity()).createFile(nameInput.getText().toString(), mimeType);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Replaces both lists in the same order and drops checks that would now point at different
     * entries.
     */
    public void setEntries(List<FileEntry> children) {
        entries.clear();
        entries.addAll(children);
        names.clear();
        for (FileEntry entry : children) {
            names.add(entry.name);
        }
        list.clearChoices();
    }

    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Shows the stack's new top folder. */
    public void onStackChanged() {
        ((BaseAdapter) spinner.getAdapter()).notifyDataSetChanged();
        // Selects the last position, size minus one, which is 2 for a stack of three folders.
        spinner.setSelection(state.stack.size() - 1);
        updateTitle();
    }

    public void finish() {
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.explorer, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Paste hands MainActivity a copy of the clipboard and then empties it, so pasting a
        // second time passes an empty list.
        if (item.getItemId() == R.id.menu_paste) {
            ((MainActivity) getActivity()).pasteFiles(new ArrayList<>(clipboard), move);
            clipboard.clear();
            return true;
        } else if (item.getItemId() == R.id.menu_copy || item.getItemId() == R.id.menu_cut) {
            // Copy and cut differ only in this flag, which pasteFiles receives as its move
            // argument.
            move = item.getItemId() == R.id.menu_cut;
            clipboard.clear();
            // Takes the checked rows in list order, then clears the choices so the next selection
            // starts empty.
            for (int i = 0; i < entries.size(); i++) {
                if (list.isItemChecked(i)) {
                    clipboard.add(entries.get(i));
                }
            }
            list.clearChoices();
            // Redraws the rows so the cleared checks no longer show.
            names.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The floating button's menu. */
    public static class FabMenu extends PopupMenu {
        FabMenu(Context context, View anchor) {
            super(context, anchor);
        }

        /**
         * Only dismisses the popup; it gives callers the name close for that.
         */
        public void close() {
            dismiss();
        }
    }
}
