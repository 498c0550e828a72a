/*
 * Runs BrowserFragment as a picking activity for get, open and create intents. Before each test it
 * sets up Docs with a.txt, b.txt and Sub/c.txt, plus an empty Music folder. items() lists the
 * shown names sorted, open() clicks by name, and select() moves the breadcrumb spinner. search()
 * and close() drive the toolbar search view, and picked() waits for the finish and returns the
 * chosen document id. Each action idles the main looper 500 ms so results are in place before
 * assertions.
 */
package net.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.*;
import android.widget.*;

import com.huge.file.manager.R;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.TreeSet;

import browser.BrowserFragment;

public class PickerTest extends AppTest {
    // Spinner events as on a device, after layout.
    static final String SPIN = "robolectric.useRealSpinnerSelection";
    /**
     * The root and Docs listings, as items() prints their sorted names.
     */
    static final String ROOT = "[Docs, Music]", DOCS = "[Sub, a.txt, b.txt]";
    final Intent get = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
    BrowserFragment b;
    ListView list;

    /**
     * Set before any activity is built and cleared after the class, so only these tests use real
     * spinner selection.
     */
    @BeforeClass public static void realSpinner() { System.setProperty(SPIN, "true"); }
    @AfterClass public static void shadowSpinner() { System.clearProperty(SPIN); }

    @Before public void files() throws Exception {
        file("Docs/a.txt", "a"); file("Docs/b.txt", "b");
        file("Docs/Sub/c.txt", "c"); folder("Music");
    }

    void start(Intent i) {
        b = Robolectric.buildActivity(BrowserFragment.class, i).setup().get();
        list = b.findViewById(android.R.id.list);
        // Waits for the first listing, then idles so the spinner and toolbar are laid out.
        waitFor(() -> list.getCount() > 0);
        idle();
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); }

    String items() {
        // The TreeSet sorts the names, so assertions do not depend on list order.
        TreeSet<Object> s = new TreeSet<>();
        for (int i = 0; i < list.getCount(); i++) s.add(list.getItemAtPosition(i));
        return s.toString();
    }

    void open(String n) {
        // Every position whose item equals the name is clicked, because the loop does not stop at
        // the first match.
        for (int i = 0; i < list.getCount(); i++) if (n.equals(list.getItemAtPosition(i))) shadowOf(list).performItemClick(i);
        idle();
    }

    void select(int i) {
        ((Spinner) b.findViewById(R.id.spinner)).setSelection(i);
        idle();
    }

    String picked() {
        waitFor(b::isFinishing);
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(b).getResultCode());
        return DocumentsContract.getDocumentId(shadowOf(b).getResultIntent().getData());
    }

    /**
     * The toolbar is the framework's action bar, looked up by its android id name.
     */
    Menu menu() { return ((Toolbar) b.findViewById(b.getResources().getIdentifier("action_bar", "id", "android"))).getMenu(); }

    MenuItem search(String q) {
        MenuItem item = menu().findItem(R.id.menu_search);
        item.expandActionView();
        // Passing true submits the query at once.
        b.getSearchView().setQuery(q, true);
        return item;
    }

    static CharSequence title(View v) { return ((TextView) v.findViewById(android.R.id.title)).getText(); }

    void close() {
        // The query is cleared without submitting before the view is iconified.
        b.getSearchView().setQuery("", false);
        b.getSearchView().setIconified(true);
    }

    @Test public void startRestoresSavedStack() {
        start(get);
        assertEquals(ROOT, items());
        open("Docs"); open("a.txt");
        // Picking a.txt inside Docs saves the stack, so the next start opens in Docs.
        picked();
        start(get);
        assertEquals(DOCS, items());
    }

    @Test public void breadcrumbPopsToLevel() {
        start(get); open("Docs"); open("Sub");
        Spinner spinner = b.findViewById(R.id.spinner);
        // Spinner position 0 is the storage root, and the selected entry is the deepest folder.
        assertEquals("Internal storage", title(spinner.getAdapter().getView(0, null, spinner)));
        assertEquals("Sub", title(spinner.getSelectedView()));
        select(0);
        assertEquals(ROOT, items());
    }

    @Test public void searchFiltersCloseDrops() {
        start(get); open("Docs"); search("a");
        // Of Sub, a.txt and b.txt, only a.txt contains "a".
        assertEquals("[a.txt]", items());
        close();
        // Closing search clears the saved query and restores the full listing.
        assertNull(BrowserFragment.getState(b).query);
        assertEquals(DOCS, items());
    }

    @Test public void pickReturnsUris() {
        start(get); open("Docs"); open("b.txt");
        assertEquals("primary:Docs/b.txt", picked());
        // With multiple selection allowed, opened items are collected instead of returned until
        // menu_done is performed.
        start(new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        open("a.txt"); open("b.txt");
        menu().performIdentifierAction(R.id.menu_done, 0);
        waitFor(b::isFinishing);
        assertEquals(2, shadowOf(b).getResultIntent().getClipData().getItemCount());
    }

    @Test public void createSavesOrFails() {
        Intent create = new Intent(Intent.ACTION_CREATE_DOCUMENT).setType("text/plain").putExtra(Intent.EXTRA_TITLE, "new.txt");
        start(create); open("Docs");
        b.findViewById(R.id.save).performClick();
        // The new document is created in the folder shown and named by EXTRA_TITLE.
        assertEquals("primary:Docs/new.txt", picked());
        // The second start reopens at Docs, where new.txt now exists; this save ends in the
        // save_error toast.
        start(create);
        b.findViewById(R.id.save).performClick();
        waitFor(() -> b.getString(R.string.save_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test public void ignoreFlagsSwallowOne() {
        start(get); open("Docs"); open("Sub");
        // Only the next spinner selection is swallowed: selecting Docs leaves Sub shown, and the
        // later select(0) works.
        BrowserFragment.setIgnoreNextNavigation(b, true);
        select(1);
        assertEquals("[c.txt]", items());
        select(0);
        assertEquals(ROOT, items());
        // Of Docs and Music, only Docs contains "o".
        search("o");
        // The next close is swallowed, so the filter stays; a second close restores the root.
        BrowserFragment.setIgnoreNextClose(b, true);
        close();
        assertEquals("[Docs]", items());
        close();
        assertEquals(ROOT, items());
    }

    @Test public void collapseWithAndWithoutQuery() {
        start(get); open("Docs");
        MenuItem item = search("a");
        // Collapsing while a query is set restores the unfiltered listing.
        item.collapseActionView();
        assertEquals(DOCS, items());
        item.expandActionView();
        idle();
        // Expanding again brings back the query and its filter.
        assertEquals("a", "" + b.getSearchView().getQuery());
        assertEquals("[a.txt]", items());
        close();
        // Once close() has cleared the query, collapsing and expanding show the full listing.
        item.collapseActionView(); item.expandActionView();
        assertEquals(DOCS, items());
    }
}
