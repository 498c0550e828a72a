package net.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.*;
import com.huge.file.manager.R;
import java.io.File;
import java.util.*;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class ExplorerTest extends AppTest {
    ActivityController<MainActivity> run;
    MainActivity main;
    ListView list;

    void start(Uri uri, String rows) {
        run = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        main = run.get();
        list = main.findViewById(android.R.id.list);
        shows(rows);
    }

    File startInE() {
        File dir = folder("E/a").getParentFile();
        start(doc("E"), "[a]");
        return dir;
    }

    Uri doc(String path) {
        return DocumentsContract.buildDocumentUri(ResourceStrings.EXTERNAL_AUTHORITY, "primary:" + path);
    }

    void shows(String rows) {
        waitFor(() -> {
            Set<Object> names = new TreeSet<>();
            for (int i = 0; i < list.getCount(); i++) names.add(list.getItemAtPosition(i));
            return names.toString().equals(rows);
        });
    }

    void open(String name, String rows) {
        int i = ((ArrayAdapter<String>) list.getAdapter()).getPosition(name);
        list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
        shows(rows);
    }

    Intent started() {
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    void create(int item, String name) {
        main.findViewById(R.id.fab).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (name != null) ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    void saveError() {
        waitFor(() -> "Could not save".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void restoresStackWithBreadcrumb() {
        folder("E/Sub");
        start(null, "[E]");
        open("E", "[Sub]");
        run.pause().stop().destroy();
        start(null, "[Sub]");
        Spinner spinner = main.findViewById(R.id.spinner);
        assertEquals("Internal storage", ((TextView) spinner.getAdapter().getView(0, null, spinner)).getText());
        assertEquals("E", ((TextView) spinner.getSelectedView()).getText());
    }

    @Test
    public void fabCreatesFileAndFolder() {
        File dir = startInE();
        create(R.id.fab_create_file, null);
        assertEquals("text/plain", started().getType());
        create(R.id.fab_create_folder, "F");
        shows("[F, New file.txt, a]");
        dir.renameTo(folder("X"));
        create(R.id.fab_create_file, null);
        saveError();
    }

    @Test
    public void pastesCopiedAndCutEntries() {
        folder("E/Sub/a");
        folder("E/Sub/b");
        start(doc("E"), "[Sub]");
        for (int item : new int[]{R.id.menu_copy, R.id.menu_cut}) {
            open("Sub", "[a, b]");
            list.setItemChecked(0, true);
            list.setItemChecked(1, true);
            shadowOf(main).clickMenuItem(item);
            // the cut's first entry goes missing, and the copy of its second makes room for it
            if (item == R.id.menu_cut) {
                new File(folder("E/Sub"), (String) list.getItemAtPosition(0)).delete();
                new File(folder("E"), (String) list.getItemAtPosition(1)).delete();
            }
            main.onBackPressed();
            shadowOf(main).clickMenuItem(R.id.menu_paste);
            shows("[Sub, a, b]");
        }
        saveError();
        assertEquals(0, folder("E/Sub").list().length);
    }

    @Test
    public void pasteOntoExistingNameKeepsBothFiles() throws Exception {
        File a = file("E/a.txt", "text"), older = file("E/Sub/a.txt", "older");
        start(doc("E"), "[Sub, a.txt]");
        for (int item : new int[]{R.id.menu_copy, R.id.menu_cut}) {
            list.setItemChecked(((ArrayAdapter<String>) list.getAdapter()).getPosition("a.txt"), true);
            shadowOf(main).clickMenuItem(item);
            // the copy into its own folder, the cut into Sub
            if (item == R.id.menu_cut) open("Sub", "[a.txt]");
            ShadowToast.reset();
            shadowOf(main).clickMenuItem(R.id.menu_paste);
            saveError();
        }
        assertEquals(4, a.length());
        assertEquals(5, older.length());
    }

    @Test
    public void opensFolderBelowTheRoot() throws Exception {
        folder("Wombat/other");
        file("Quokka/Wombat/burrow.txt", "b");
        file("Quokka/Wombat/den.txt", "d");
        start(doc("Quokka/Wombat"), "[burrow.txt, den.txt]");
    }

    @Test
    public void refreshesThenOpens() throws Exception {
        file("E/a.txt", "a");
        start(doc("E"), "[a.txt]");
        open("a.txt", "[a.txt]");
        assertEquals(doc("E/a.txt"), started().getData());
        new UriOperationTask(main, doc("E")).execute();
        assertEquals(doc("E"), started().getData());
    }

    @Test
    public void drawerListsConnections() {
        ContentValues row = new ContentValues();
        row.put("title", "T");
        row.put("summary", "S");
        RuntimeEnvironment.getApplication().getContentResolver().insert(app.provider.StorageUris.buildConnectionsUri(), row);
        startInE();
        ListView drawer = main.findViewById(R.id.drawer_list);
        View item = drawer.getChildAt(0);
        assertEquals("T", ((TextView) item.findViewById(android.R.id.title)).getText());
        assertEquals("S", ((TextView) item.findViewById(android.R.id.summary)).getText());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (String title : new String[]{"File Manager", "E"}) {
            toolbar.getChildAt(0).performClick();
            // Robolectric doesn't draw: run the last frame by hand
            SystemClock.sleep(1000);
            ((View) drawer.getParent()).computeScroll();
            waitFor(() -> title.equals(toolbar.getTitle()));
        }
        // another drawer opening pins the connections drawer
        var explorer = (explorer.screen.main.ExplorerFragment) main.getFragmentManager().findFragmentById(R.id.explorer);
        new DrawerListener(explorer).onDrawerOpened(toolbar);
        assertTrue(explorer.pinned.contains(drawer));
    }

    @Test
    public void exitPaths() {
        start(DocumentsContract.buildDocumentUri("nope", "primary:E"), "[]");
        waitFor(main::isFinishing);
        File dir = startInE();
        main.setFinishOnResume(true);
        run.pause().resume();
        assertTrue(main.isFinishing());
        startInE();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        run.pause().stop().destroy();
        dir.renameTo(folder("X"));
        start(null, "[]");
        waitFor(main::isFinishing);
        assertTrue(main.state.stack.isEmpty());
    }
}
