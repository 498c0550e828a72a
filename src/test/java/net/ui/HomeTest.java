/*
 * Drives BrowserActivity's home list under Robolectric. Files are created first; start() builds
 * the activity and waits until enough rows are laid out; rows() reads each row's text; tap()
 * clicks a row by that text. Results are checked through the current entry's URI, the next started
 * intent, the latest toast or logged events. The last two tests skip the full setup and call the
 * home fragment and the analyzer adapter directly.
 */
package net.ui;

import static net.ui.ResourceStrings.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;
import com.huge.file.manager.R;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import java.util.*;
import app.ui.main.BrowserActivity;

/**
 * A very tall screen lets the RecyclerView lay out every row as a child, which rows() and tap()
 * need because they only see laid-out children.
 */
@Config(qualifiers = "h2000dp")
public class HomeTest extends AppTest {
    BrowserActivity a;

    /**
     * The count is a minimum, since rows that load later may still be added after this returns.
     */
    RecyclerView start(int rows) {
        a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() >= rows);
        return list;
    }

    List<String> rows(RecyclerView list) {
        var rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = null;
            // Ids are tried in this order and the first view found is kept, which covers plain, ad
            // and titled rows. A row with none of them leaves t null at the getText call.
            for (int id : new int[]{android.R.id.text1, R.id.ad_title_text, android.R.id.title}) {
                t = t == null ? list.getChildAt(i).findViewById(id) : t;
            }
            rows.add(t.getText().toString());
        }
        return rows;
    }

    void click(View view) {
        view.performClick();
        // Runs the main-looper work that the click posted, so its effects can be asserted at once.
        ShadowLooper.idleMainLooper();
    }

    void tap(RecyclerView list, String row) {
        // When a text repeats, lastIndexOf picks the lower row: with "Internal storage" at rows 0
        // and 1, row 1 is clicked.
        click(list.getChildAt(rows(list).lastIndexOf(row)));
    }

    void opened(String authority, String id) {
        // Compares the full document URI, so both the authority and the document id must match.
        assertEquals(DocumentUtils.buildDocumentUri(authority, id), a.getCurrentEntry().uri);
    }

    @Test
    public void launcherListsStoragesAndFolders() throws Exception {
        folder("DCIM/Camera");
        // A file inside DCIM adds no row of its own: the expected list names only storages,
        // headers and folders.
        file("DCIM/a.txt", "x");
        String rows = String.join("\n", rows(start(8)));
        System.out.println(rows);
        // "Internal storage" appears twice, so tap() on that text reaches the second row.
        assertEquals("Internal storage\nInternal storage\nUSB storage\nhome_recents\nFolders\nDCIM\nFolders DCIM\nCamera", rows);
    }

    @Test
    public void storageRowsTrackOrOpen() {
        // The path the app read at its first use, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(STORAGE_ROOT_PATH));
        var list = start(4);
        tap(list, "Internal storage");
        // The storage row reports under the Tracker and EventLogger tags. The stub EventLogger
        // writes category:event, so an empty category leaves the leading colon.
        assertEquals("sendPending", ShadowLog.getLogsForTag("Tracker").get(0).msg);
        assertEquals(":storage_opened", ShadowLog.getLogsForTag("EventLogger").get(0).msg);
        // This row does not navigate, so no entry becomes current.
        assertNull(a.getCurrentEntry());
        tap(list, "USB storage");
        // USB storage opens its root, whose document id is "usb:".
        opened(USB_AUTHORITY, "usb:");
    }

    @Test
    public void folderRowsOpenViewerOrBrowser() {
        folder("DCIM/Camera");
        var list = start(8);
        tap(list, "Camera");
        var view = shadowOf(a).getNextStartedActivity();
        // Action, data URI and MIME type are joined into one string, so a single assertion checks
        // all three.
        assertEquals(Intent.ACTION_VIEW + DocumentUtils.buildDocumentUri(EXTERNAL_AUTHORITY, "primary:DCIM/Camera") + MIME_DIRECTORY,
                view.getAction() + view.getData() + view.getType());
        // With MainActivity gone from the package manager, no activity takes the view intent, so
        // the second tap ends in the no-application toast.
        shadowOf(a.getPackageManager()).removeActivity(new ComponentName(a, MainActivity.class));
        tap(list, "Camera");
        assertEquals(a.getString(R.string.toast_no_application), ShadowToast.getTextOfLatestToast());
        // The "Folders DCIM" header opens the parent folder in the browser instead of firing an
        // intent.
        tap(list, "Folders DCIM");
        opened(EXTERNAL_AUTHORITY, "primary:DCIM");
    }

    @Test
    public void analyzeShowsSizesAdAndRows() throws Exception {
        for (int i = 0; i < 6; i++) {
            // File i gets "123456".substring(i), so the sizes run from 6 B for a.jpg down to 1 B
            // for g.xyz, one file per type, d/e.txt inside a folder.
            file("a.jpg b.mp3 c.mp4 d/e.txt f.apk g.xyz".split(" ")[i], "123456".substring(i));
        }
        click(start(4).findViewById(R.id.tv_analyze));
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Exactly five rows are awaited so that children 0 to 4 used below exist.
        waitFor(() -> list.getChildCount() == 5);
        String sizes = "";
        // Children 1 to 6 of the first row hold the six sizes; child 0 is skipped.
        for (int i = 1; i < 7; i++) {
            sizes += ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(i)).getText() + ",";
        }
        assertEquals("6 B,5 B,4 B,3 B,2 B,1 B,", sizes);
        // A non-zero translation shows that the light view was moved.
        assertTrue(list.findViewById(R.id.light).getTranslationX() != 0);
        String started = "";
        for (int i = 2; i < 5; i++) {
            // Row 2 is clicked on its rate button, and rows 3 and 4 on their try buttons; each
            // click must start one activity.
            click(list.getChildAt(i).findViewById(i == 2 ? R.id.tv_rate : R.id.tv_try));
            var intent = shadowOf(a).getNextStartedActivity();
            // Keeps only the last dotted part of the action, so android.intent.action.VIEW becomes
            // VIEW.
            started += intent.getAction().replaceAll(".*\\.", "") + " " + intent.getData() + ",";
        }
        assertEquals("VIEW market://details?id=com.huge.file.manager,CHOOSER null,MANAGE_APPLICATIONS_SETTINGS null,", started);
    }

    @Test
    public void storageCardThenFileOperationRefreshesHome() {
        click(start(4).findViewById(R.id.ll_storage));
        opened(EXTERNAL_AUTHORITY, "primary:");
        var home = HomeFragment.findFragment(a.getFragmentManager());
        // Kept to detect a reload: a new adapter instance afterwards means home was rebuilt.
        var before = home.adapter;
        // notifyChanged gets the path of the newly made Music folder and must accept it.
        assertTrue(a.notifyChanged(folder("Music").getPath()));
        // Advances main-looper time by 500 ms, so a delayed refresh can run before the adapter
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertNotSame(before, home.adapter);
        // each load's worker thread ends with its job
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("pool-")));
    }

    @Test
    public void groupingKeys() {
        // Created only: no load runs.
        a = Robolectric.buildActivity(BrowserActivity.class).create().get();
        var home = HomeFragment.findFragment(a.getFragmentManager());
        var cursor = new android.database.MatrixCursor(new String[]{"mime_type", "path"});
        // Paths cover the storage root itself, a null path, a file, and folders one, two and three
        // levels deep.
        for (String p : new String[]{"", "/DCIM", "/DCIM/Camera", null, "/DCIM/Old", "/Music/Pop/A", "/a.txt"}) {
            // Only /a.txt gets a file type. A null path stays null rather than being prefixed with
            // the storage directory.
            cursor.addRow(new Object[]{"/a.txt".equals(p) ? "text/plain" : MIME_DIRECTORY,
                    p == null ? null : Environment.getExternalStorageDirectory() + p});
        }
        home.populateFromCursor(new QueryResult(cursor, 0, 0));
        String keys = "";
        for (var group : home.sections) {
            keys += group.getPath() + ":" + group.getItems().size() + " ";
        }
        // DCIM/Camera and DCIM/Old share the key DCIM, Music/Pop/A is keyed Music/Pop, and three
        // rows fall in the group with the empty key.
        assertEquals(":3 DCIM:2 Music/Pop:1 ", keys);
    }

    @Test
    public void analyzerRowTypes() {
        var adapter = new AnalyzeResultAdapter(RuntimeEnvironment.getApplication());
        String types = "";
        for (int k = 0; k < 4; k++) {
            // k runs through all four combinations: a summary only for k 2 and 3, and an ad only
            // for odd k.
            adapter.setSummary(k > 1 ? new AnalyzeSummary(folder("x"), 0) : null);
            adapter.setAdInfo(k % 2 == 1 ? new AdInfo(new AdRequestBuilder(null, "").build()) : null);
            for (int i = 0; i < adapter.getItemCount(); i++) {
                types += adapter.getItemViewType(i);
            }
            types += " ";
        }
        // Types 2, 3 and 4 always appear; a summary adds 0 and an ad adds 1. So k=1 gives "1234"
        // and k=3 gives "01234".
        assertEquals("234 1234 0234 01234 ", types);
    }
}
