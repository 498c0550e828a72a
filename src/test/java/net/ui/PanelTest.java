package net.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.huge.file.manager.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.zip.ZipFile;

import app.core.FileApp;
import app.data.entry.FileEntry;
import app.ui.main.BrowserActivity;

public class PanelTest extends AppTest {
    BrowserActivity a;

    AbsListView open(int viewMode, boolean home) throws Exception {
        a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        a.getState().viewMode = viewMode;
        if (home) {
            waitFor(() -> a.findViewById(R.id.ll_storage) != null);
            a.findViewById(R.id.ll_storage).performClick();
        } else {
            a.getFragmentManager().beginTransaction().remove(HomeFragment.findFragment(a.getFragmentManager())).commitNow();
            a.openEntry(FileEntry.fromUri(a.getContentResolver(), DocumentUtils.buildDocumentUri(ResourceStrings.EXTERNAL_AUTHORITY, "primary:")));
        }
        return loaded();
    }

    AbsListView loaded() {
        waitFor(() -> a.findViewById(android.R.id.list) != null);
        AbsListView l = (AbsListView) a.findViewById(android.R.id.list);
        waitFor(() -> l.getAdapter().getItemViewType(0) != 1);
        return l;
    }

    DirectoryPanel p() {
        return (DirectoryPanel) a.getFragmentManager().findFragmentById(R.id.container_directory);
    }

    static int pos(AbsListView l, String name) {
        int p = 0;
        while (!name.equals(((FileEntry) l.getItemAtPosition(p)).displayName)) p++;
        return p;
    }

    static File at(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    static CharSequence message() {
        return shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage();
    }

    void run(AbsListView l, int id, String... names) {
        for (String name : names) l.setItemChecked(pos(l, name), true);
        ActionMode mode = ReflectionHelpers.getField(l, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(id, 0);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && l.getAdapter().getItemViewType(0) != 1);
    }

    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
    }

    @Test
    public void listsLoadingEmptyRowsAndScrollsBack() throws Exception {
        folder("Empty");
        for (int i = 0; i < 30; i++) file("f" + i, "x");
        for (int mode = 1; mode < 3; mode++) {
            AbsListView l = open(mode, true);
            assertEquals(mode == 2, l instanceof GridView);
            l.setSelection(30);
            frame();
            int first = l.getFirstVisiblePosition();
            assertTrue(first > 10);
            List<Runnable> held = new ArrayList<>();
            ShadowPausedAsyncTask.overrideExecutor(held::add);
            p().refresh();
            frame();
            assertTrue(l.getChildAt(0) instanceof ProgressBar);
            ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            held.forEach(Runnable::run);
            waitFor(() -> l.getCount() == 31);
            frame();
            assertEquals(first, l.getFirstVisiblePosition());
            l.performItemClick(null, pos(l, "Empty"), 0);
            AbsListView e = loaded();
            assertEquals(a.getString(R.string.empty_folder), ((TextView) e.getAdapter().getView(0, null, e).findViewById(android.R.id.title)).getText());
        }
    }

    @Test
    public void showsFolderSizeAndThumbnail() throws Exception {
        file("Docs/a.txt", "12345");
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream(file("p.png", "")));
        AbsListView l = open(1, true);
        int docs = pos(l, "Docs"), png = pos(l, "p.png");
        waitFor(() -> p().sizeCache.get(docs) != null);
        assertEquals("5 B", ((TextView) l.getChildAt(docs).findViewById(android.R.id.summary)).getText().toString());
        ImageView image = (ImageView) l.getChildAt(png).findViewById(android.R.id.icon2);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(FileApp.getThumbnailCache(a, new Point(96, 96)).get(((FileEntry) l.getItemAtPosition(png)).uri));
    }

    @Test
    public void runsOperationsOnSelectedRows() throws Exception {
        file("Docs/a.txt", "aa");
        file("b.txt", "bb");
        AbsListView l = open(1, true);
        run(l, R.id.menu_save, "b.txt");
        assertEquals(2, at("Download/b.txt").length());
        run(l, R.id.menu_compress, "Docs", "b.txt");
        ZipFile zip = new ZipFile(p().archive.path);
        assertNotNull(zip.getEntry("Docs/a.txt"));
        assertNotNull(zip.getEntry("b.txt"));
        run(l, R.id.menu_delete, "Docs", "b.txt");
        assertFalse(at("Docs").exists());
        run(l, R.id.menu_uncompress, new File(zip.getName()).getName());
        assertEquals(2, at("Docs/a.txt").length());
        assertEquals(4, l.getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSaveOffersRetryThatReloads() throws Exception {
        file("b.txt", "bb");
        AbsListView l = open(1, true);
        at("b.txt").delete();
        run(l, R.id.menu_save, "b.txt");
        Fragment before = p();
        assertEquals(ResourceStrings.RETRY_TITLE, ((TextView) a.findViewById(R.id.snackbar_text)).getText());
        a.findViewById(R.id.snackbar_action).performClick();
        waitFor(() -> p() != before);
    }

    @Test
    public void toastsWithoutHomeAndDeleteMessage() throws Exception {
        file("b.txt", "bb");
        AbsListView l = open(1, false);
        int[] ids = {R.id.menu_save, R.string.save_error, R.id.menu_compress, R.string.compress_error,
                R.id.menu_uncompress, R.string.uncompress_error, R.id.menu_delete, R.string.toast_failed_delete};
        for (int i = 0; i < 8; i += 2) {
            run(l, ids[i], i == 4 ? "b.txt.zip" : "b.txt");
            assertEquals(a.getString(ids[i + 1]), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(ResourceStrings.STOP_MESSAGE, message());
        new FileOperationTask(p(), null, R.id.menu_delete).execute();
        assertEquals(ResourceStrings.DELETE_MESSAGE, message());
    }

    @Test
    public void cancelledSizeTaskDropsResult() throws Exception {
        open(1, true);
        TextView size = new TextView(a);
        FileSizeLoadTask task = new FileSizeLoadTask(p(), size, folder("Docs").getPath(), 9);
        size.setTag(task);
        task.execute();
        task.cancel();
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals("", size.getText().toString());
        assertNull(p().sizeCache.get(9));
    }
}
