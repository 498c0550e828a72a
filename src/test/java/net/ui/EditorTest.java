package net.ui;

import static net.ui.ResourceStrings.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.provider.DocumentsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.huge.file.manager.R;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;

import editor.text.activity.TextEditorActivity;

public class EditorTest extends AppTest {
    final List<ActivityController<TextEditorActivity>> runs = new ArrayList<>();
    TextEditorActivity a;

    @After public void end() { runs.forEach(ActivityController::destroy); }

    void start(String authority, String id) {
        runs.add(Robolectric.buildActivity(TextEditorActivity.class, new Intent(Intent.ACTION_EDIT, DocumentsContract.buildDocumentUri(authority, id))));
        a = runs.get(runs.size() - 1).setup().get();
    }

    void start() { start(EXTERNAL_AUTHORITY, "primary:a.txt"); }

    Menu menu() { return ((Toolbar) a.findViewById(R.id.action_bar)).getMenu(); }

    void save() { menu().performIdentifierAction(R.id.menu_save, 0); }

    void edit(String s) {
        waitFor(a.getEditor()::isEnabled);
        a.getEditor().setText(s);
        waitFor(() -> menu().findItem(R.id.menu_save).isVisible());
    }

    String snackbar() {
        waitFor(() -> a.findViewById(R.id.snackbar_text) != null);
        return "" + ((TextView) a.findViewById(R.id.snackbar_text)).getText();
    }

    static void idle() { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); }

    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test public void showsTextOrError() throws Exception {
        file("a.txt", "a");
        start();
        waitFor(() -> a.getEditor().getText().toString().equals("a\n"));
        start(USB_AUTHORITY, "usb:gone.txt");
        assertEquals(ERROR_READ, snackbar());
        a.findViewById(R.id.snackbar_action).performClick();
        idle();
        assertNull(a.findViewById(R.id.snackbar_text));
        // untouched after the error: clean, past the change check's first runs
        Thread.sleep(1100);
        idle();
        assertFalse(menu().findItem(R.id.menu_save).isVisible());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test public void savesEachStorage() throws Exception {
        File ext = file("a.txt", "a"), r = file("r.txt", "r"), usb = new File(RuntimeEnvironment.getApplication().getFilesDir(), "usb/u.txt");
        usb.getParentFile().mkdirs();
        Files.writeString(usb.toPath(), "u");
        for (String[] doc : new String[][] {{EXTERNAL_AUTHORITY, "primary:a.txt"}, {USB_AUTHORITY, "usb:u.txt"}, {ROOTED_AUTHORITY, r.getPath()}}) {
            start(doc[0], doc[1]);
            edit("new");
            save();
        }
        for (File f : new File[] {ext, usb, r}) waitFor(() -> f.length() == 3);
        start();
        edit("last");
        a.onBackPressed();
        click(AlertDialog.BUTTON_POSITIVE);
        waitFor(a::isFinishing);
        assertEquals("last", Files.readString(ext.toPath()));
    }

    @Test public void leavingAndRevertingAsk() throws Exception {
        file("a.txt", "a");
        start();
        edit("b");
        menu().performIdentifierAction(R.id.menu_revert, 0);
        click(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> a.getEditor().getText().toString().equals("a\n"));
        edit("c");
        a.onBackPressed();
        assertFalse(a.isFinishing());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }

    @Test public void writeErrorThenSaveClearsDirty() throws Exception {
        File f = file("a.txt", "a");
        start();
        edit("b");
        f.delete();
        save();
        assertEquals(ERROR_WRITE, snackbar());
        file("a.txt", "a");
        save();
        waitFor(() -> !menu().findItem(R.id.menu_save).isVisible());
    }
}
