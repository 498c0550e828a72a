/*
 * Opens internal storage from the home card in a chosen view mode and exercises the directory
 * panel: list and grid scrolling, size and thumbnail loading, back and recreation, and file
 * operations from the list's multi-choice action mode. open() and load() share one rule: a load is
 * done once the list exists and its first item is no longer of view type 1. run() checks items by
 * display name, fires a menu item, then waits for the progress dialog to close and the list to
 * reload.
 */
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import app.core.FileApp;
import app.data.entry.FileEntry;
import app.ui.main.BrowserActivity;

public class PanelTest extends AppTest {
	BrowserActivity a;
	/**
	 * Kept so that backAndRecreationListTheFolderShown can recreate the activity and fetch the new
	 * instance.
	 */
	ActivityController<BrowserActivity> run;

	void start() {
		run = Robolectric.buildActivity(BrowserActivity.class).setup();
		a = run.get();
	}

	void open(int mode) {
		start();
		// Set before the storage card is clicked, so the panel opens in this mode: 1 gives a list
		// and 2 a grid.
		a.getState().viewMode = mode;
		waitFor(() -> a.findViewById(R.id.ll_storage) != null);
		a.findViewById(R.id.ll_storage).performClick();
		load();
	}

	void load() {
		// View type 1 is treated as the not-yet-loaded row; listsAndScrollsBack sees a ProgressBar
		// there while a refresh is held back.
		waitFor(() -> l() != null && l().getAdapter().getItemViewType(0) != 1);
	}

	AbsListView l() {
		return (AbsListView) a.findViewById(android.R.id.list);
	}

	DirectoryPanel p() {
		return (DirectoryPanel) a.getFragmentManager().findFragmentById(R.id.container_directory);
	}

	int pos(String n) {
		// Scans linearly from position 0. The name must be listed, because the loop has no end
		// check.
		int p = 0;
		while (!n.equals(((FileEntry) l().getItemAtPosition(p)).displayName)) p++;
		return p;
	}

	File at(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	Object msg() {
		return shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage();
	}

	void run(int id, String... names) {
		// Checking an item starts the multi-choice action mode, whose menu is then read from
		// AbsListView's private mChoiceActionMode field to perform id.
		for (String n : names) l().setItemChecked(pos(n), true);
		((ActionMode) ReflectionHelpers.getField(l(), "mChoiceActionMode")).getMenu().performIdentifierAction(id, 0);
		// The operation must have shown a dialog. It is awaited until hidden, and then the reload
		// is awaited.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		load();
	}

	void frame() {
		// Advances main-looper time by 99 ms so that posted layout and adapter work runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
	}

	@Test
	public void listsAndScrollsBack() throws Exception {
		folder("Empty");
		for (int i = 0; i < 30; i++) file("f" + i, "x");
		for (int i = 0; i < 4; i++) {
			// a list, a grid, then both again in touch mode, as on a phone
			ShadowInstrumentation.getInstrumentation().setInTouchMode(i > 1);
			open(1 + i % 2);
			assertEquals(i > 1, l().isInTouchMode());
			assertEquals(i % 2 == 1, l() instanceof GridView);
			// Position 30 is near the end of the 31 entries, so the first visible row must move
			// past 10.
			l().setSelection(30);
			frame();
			int top = l().getFirstVisiblePosition();
			assertTrue(top > 10);
			List<Runnable> h = new ArrayList<>();
			// Refresh tasks are queued into h instead of running, so the loading state can be
			// checked before any result arrives.
			ShadowPausedAsyncTask.overrideExecutor(h::add);
			p().refresh();
			frame();
			assertTrue(l().getChildAt(0) instanceof ProgressBar);
			ShadowPausedAsyncTask.overrideExecutor(null);
			// Restoring the executor and running the held tasks delivers the refreshed listing,
			// which must keep the earlier scroll position.
			h.forEach(Runnable::run);
			frame();
			assertEquals("run " + i, top, l().getFirstVisiblePosition());
			// Opening the empty folder shows a single row carrying the empty-folder title.
			l().performItemClick(null, pos("Empty"), 0);
			load();
			frame();
			assertEquals("This folder is empty", ((TextView) l().findViewById(android.R.id.title)).getText());
		}
	}

	@Test
	public void showsSizeAndThumbnail() throws Exception {
		file("Docs/a.txt", "12345");
		// file() returns the created file, which is overwritten here with a 20x20 PNG so a
		// thumbnail can be made.
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, new FileOutputStream(file("p.png", "")));
		open(1);
		int docs = pos("Docs"), png = pos("p.png");
		// sizeCache is keyed by list position, and the Docs size arrives asynchronously.
		waitFor(() -> p().sizeCache.get(docs) != null);
		// The folder's size is the 5 bytes of its one file.
		assertEquals("5 B", ((TextView) l().getChildAt(docs).findViewById(android.R.id.summary)).getText());
		ImageView image = (ImageView) l().getChildAt(png).findViewById(android.R.id.icon2);
		waitFor(() -> image.getDrawable() != null);
		// The thumbnail cache for 96x96 images is keyed by the entry's URI.
		assertNotNull(FileApp.getThumbnailCache(a, new Point(96, 96)).get(((FileEntry) l().getItemAtPosition(png)).uri));
	}

	@Test
	public void backAndRecreationListTheFolderShown() throws Exception {
		file("Travel/photos/p.txt", "p");
		// Grid mode, which recreation must keep.
		open(2);
		for (String folder : new String[] {"Travel", "photos"}) {
			l().performItemClick(null, pos(folder), 0);
			load();
		}
		// After opening Travel and then photos, back shows Travel's contents, whose first item is
		// photos.
		a.onBackPressed();
		load();
		// Recreation replaces the activity; the panel must still list the same folder and stay a
		// grid.
		run.recreate();
		a = run.get();
		load();
		assertEquals("photos", ((FileEntry) l().getItemAtPosition(0)).displayName);
		assertTrue(l() instanceof GridView);
		a.onBackPressed();
		load();
		assertEquals("Travel", ((FileEntry) l().getItemAtPosition(0)).displayName);
		a.onBackPressed();
		// Back from the storage root returns to the home screen.
		waitFor(() -> a.findViewById(R.id.ll_storage) != null);
	}

	@Test
	public void runsOperations() throws Exception {
		// Storage 1 lists the files placed under the app's files dir in usb: the trip folder and
		// memo.txt.
		File usb = new File(RuntimeEnvironment.getApplication().getFilesDir(), "usb/trip/map.txt");
		usb.getParentFile().mkdirs();
		Files.writeString(usb.toPath(), "map");
		Files.writeString(new File(usb.getParentFile().getParentFile(), "memo.txt").toPath(), "memo");
		start();
		// Navigator opens storage 1 directly, without going through the home card.
		new Navigator(null).open(FileApp.getStorageManager(a).getStorages().get(1), null, a);
		load();
		// Saving copies both a folder and a file into Download on the external storage, as the
		// next line checks.
		run(R.id.menu_save, "memo.txt", "trip");
		assertEquals("map memo", Files.readString(at("Download/trip/map.txt").toPath()) + " " + Files.readString(at("Download/memo.txt").toPath()));
		file("Docs/a.txt", "aa");
		file("b.txt", "bb");
		// open() starts a fresh activity on internal storage in list mode.
		open(1);
		run(R.id.menu_save, "b.txt");
		assertEquals(2, at("Download/b.txt").length());
		run(R.id.menu_compress, "Docs", "b.txt");
		// Compress leaves its archive path on the panel; only the file name is needed to pick the
		// archive in the list.
		String zip = new File(p().archive.path).getName();
		run(R.id.menu_delete, "Docs", "b.txt");
		assertFalse(at("Docs").exists() || at("b.txt").exists());
		// Uncompressing restores Docs/a.txt and b.txt at 2 bytes each, 4 in total.
		run(R.id.menu_uncompress, zip);
		assertEquals(4, at("Docs/a.txt").length() + at("b.txt").length());
		// Download, Docs, b.txt and the archive make the four entries.
		assertEquals(4, l().getCount());
		// No toast means no operation reported a failure.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedSaveRetries() throws Exception {
		file("b.txt", "bb");
		open(1);
		// The file is removed after it was listed, so the save fails and a retry snackbar appears.
		at("b.txt").delete();
		run(R.id.menu_save, "b.txt");
		Fragment before = p();
		assertEquals(ResourceStrings.RETRY_TITLE, ((TextView) a.findViewById(R.id.snackbar_text)).getText());
		a.findViewById(R.id.snackbar_action).performClick();
		// The snackbar action replaces the panel with a new fragment.
		waitFor(() -> p() != before);
	}

	@Test
	public void branches() throws Exception {
		file("b.txt", "bb");
		start();
		FragmentManager f = a.getFragmentManager();
		// With the home fragment removed, the panel is opened straight on the selected storage.
		f.beginTransaction().remove(HomeFragment.findFragment(f)).commitNow();
		new Navigator(null).open(FileApp.getStorageManager(a).getSelected(), null, a);
		load();
		// Pairs each menu id with the error text it must toast.
		int[] ids = {R.id.menu_save, R.string.save_error, R.id.menu_compress, R.string.compress_error,
				R.id.menu_uncompress, R.string.uncompress_error, R.id.menu_delete, R.string.toast_failed_delete};
		for (int i = 0; i < 8; i += 2) {
			// Index 4 is uncompress, which runs on b.txt.zip; the other actions act on b.txt.
			run(ids[i], i == 4 ? "b.txt.zip" : "b.txt");
			assertEquals(a.getString(ids[i + 1]), ShadowToast.getTextOfLatestToast());
		}
		// After the loop, the latest progress dialog shows the stop message.
		assertEquals(ResourceStrings.STOP_MESSAGE, msg());
		// A task made with a null second argument for delete shows the delete message in its
		// dialog.
		new FileOperationTask(p(), null, R.id.menu_delete).execute();
		assertEquals(ResourceStrings.DELETE_MESSAGE, msg());
		TextView v = new TextView(a);
		FileSizeLoadTask t = new FileSizeLoadTask(p(), v, at("").getPath(), 9);
		// The tag ties the view to the task. Cancelling right after execute must leave the view's
		// text and the size cache entry empty.
		v.setTag(t);
		t.execute();
		t.cancel();
		waitFor(() -> t.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(0, v.length());
		assertNull(p().sizeCache.get(9));
	}
}
