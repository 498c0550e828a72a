/*
 * Hosts the home screen and one directory panel per opened folder, and keeps the host state's
 * navigation stack in step with the fragment back stack. openEntry pushes the entry and commits a
 * new panel onto the back stack. Pressing back pops the stack entry and the panel together.
 */
package app.ui.main;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.huge.file.manager.R;

import app.data.entry.FileEntry;
import host.HostActivity;
import net.ui.DirectoryPanel;
import net.ui.HomeFragment;

/**
 * The launcher: the home screen, the folders opened from it and the analyzer.
 */
public class BrowserActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        if (savedInstanceState == null) {
            // Runs only on a fresh start, because after recreation the fragment manager restores
            // the fragments that were shown.
            HomeFragment.show(getFragmentManager());
        }
    }

    public void onHomeOpened() {
        // The home screen has no current folder, so the stack is emptied.
        getState().stack.clear();
        getState().navigated = false;
    }

    public void openEntry(FileEntry entry) {
        getState().stack.push(entry);
        reload(entry, true);
    }

    /** Back leaves the current folder (unless a retry's panel of it lies below) for the panel before it. */
    @Override
    public void onBackPressed() {
        // For example, with 2 folders and 2 back-stack entries, back pops both. With 1 folder and
        // 2 entries, back pops only the panel, so the folder is kept.
        if (!getState().stack.isEmpty() && getState().stack.size() >= getFragmentManager().getBackStackEntryCount()) {
            getState().stack.pop();
        }
        // When no panel is left to pop, back finishes the activity as usual.
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    public FileEntry getCurrentEntry() {
        // Returns null when the stack is empty, as it is after onHomeOpened.
        return getState().stack.peek();
    }

    /** Shows entry, the current entry, in a new panel; addToBackStack keeps the screen before it. */
    public void reload(FileEntry entry, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(R.id.container_directory, new DirectoryPanel());
        if (addToBackStack) {
            transaction.addToBackStack(entry.displayName);
        }
        // commitAllowingStateLoss lets reload run even after the activity state has been saved,
        // but the transaction is lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }
}
