/*
 * Home screen fragment that lists items from a storage query, grouped by category label and parent
 * folder. init builds fresh lists and an adapter, restarts the StorageLoader and requests an ad.
 * HomeLoaderCallbacks then hands the cursor to a worker thread that runs populateFromCursor. That
 * method fills sections and sends message 0, so HomeHandler gives sections to the adapter on the
 * handler's thread. scheduleRefresh reruns init after a delay, so each refresh starts from empty
 * collections.
 */
package net.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fie.mag.activity.BaseActivity.State;
import com.huge.file.manager.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.FileApp;
import app.data.entry.FileEntry;
import app.data.storage.model.FileRecord;
import app.ui.main.BrowserActivity;
import host.HostActivity;

public class HomeFragment extends Fragment implements NavigationHost {
    public final static String TAG = ResourceStrings.HOME_FRAGMENT_TAG;
    private final int LOADER_ID = 42;
    /**
     * Written by populateFromCursor on a worker thread and read by HomeHandler after message 0;
     * the click listeners index it by adapter position.
     */
    List<FileGroup> sections;
    Navigator navigator;
    FileRecord storageItem;
    StorageManager storage;
    HomeAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Keys have the form "label,folder"; the LinkedHashMap keeps first-seen order, so sections
     * follow the order in which their groups first appear.
     */
    private Map<String, List<FileItem>> groupedItems;
    private List<FileItem> files;
    private LoaderManager.LoaderCallbacks<QueryResult> loaderCallbacks;
    private Handler handler = new HomeHandler(this);

    private void addListeners() {
        adapter.setStorageListener(new StorageItemClickListener(this));
        adapter.setHeaderListener(new HomeClickListener(this));
        adapter.setRecentListener(new RecentItemClickListener(this));
        adapter.setFileListener(new FileOpenListener(this));

    }

    public static HomeFragment findFragment(FragmentManager fragmentManager) {
        return (HomeFragment) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * Must run after onViewCreated has set recyclerView and storage, since both are used here. It
     * replaces the collections and the adapter, so a rerun from RefreshRunnable does not append to
     * the old groups.
     */
    final void init() {
        sections = new ArrayList<>();
        files = new ArrayList<>();
        groupedItems = new LinkedHashMap<>();
        adapter = new HomeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setStorageManager(storage);
        State state = ((HostActivity) getActivity()).getState();
        loaderCallbacks = new HomeLoaderCallbacks(this, state);
        // restartLoader drops any earlier loader with this id and starts a new one, so each init
        // triggers a fresh query and a fresh onLoadFinished.
        getLoaderManager().restartLoader(LOADER_ID, null, loaderCallbacks);

        loadAd();
        addListeners();
    }

    public static void show(FragmentManager fragmentManager) {
        HomeFragment f = new HomeFragment();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.replace(R.id.container_directory, f, HomeFragment.TAG);
        ft.commitAllowingStateLoss();
    }

    // Runs on a worker thread; the adapter is updated through the handler.
    void populateFromCursor(QueryResult src) {
        // A null result or cursor skips reading rows, but grouping still runs over files and the
        // message is still sent.
        Cursor data = src != null ? src.cursor : null;
        if (data != null) {
            while (data.moveToNext()) {
                final String authority = FileEntry.getString(data, ColumnNames.AUTHORITY);
                final String rootId = FileEntry.getString(data, ColumnNames.EXTRA_COLUMN);
                final String documentId = FileEntry.getString(data, "document_id");
                final String mimeType = FileEntry.getString(data, DocumentColumns.MIME_TYPE);
                final String path = FileEntry.getString(data, "path");
                final String displayName = FileEntry.getString(data, "_display_name");
                final long lastModified = FileEntry.getLong(data, "last_modified");
                final int icon = FileEntry.getInt(data, "icon");
                final int flags = FileEntry.getInt(data, "flags");
                final String summary = FileEntry.getString(data, "summary");
                final long totalSize = FileEntry.getLong(data, "_size");

                final String fileMime = IconResolver.resolveType(mimeType);

                // Only rows whose resolved type equals MIME_DIRECTORY become items; all other rows
                // are skipped.
                if (ResourceStrings.MIME_DIRECTORY.equals(fileMime)) {
                    FileItem fileItem = new FileItem();
                    fileItem.setName(displayName);
                    fileItem.setPath(path);
                    fileItem.setSize(totalSize);
                    fileItem.setMimeType(mimeType);
                    fileItem.setModified(lastModified);
                    Uri uri = DocumentUtils.buildDocumentUri(authority, documentId);
                    fileItem.setUri(uri);
                    files.add(fileItem);
                }
            }
            data.close();
        }

        // group items by label and parent folder relative to external storage
        for (int i = 0; i < files.size(); i++) {
            FileItem fileItem = files.get(i);
            String groupKey = "";
            try {
                // With a storage root of /storage/emulated/0, the path
                // /storage/emulated/0/Download/a is cut before its last slash to
                // /storage/emulated/0/Download. Dropping the root and its slash then leaves the
                // folder key Download. The root itself gets ROOT_LABEL.
                if (fileItem.getPath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    groupKey = ResourceStrings.ROOT_LABEL;
                } else {
                    groupKey = fileItem.getPath().substring(0, fileItem.getPath().lastIndexOf("/")).
                            substring(Environment.getExternalStorageDirectory().getAbsolutePath().length() + 1);
                }
            } catch (Exception e) {
                groupKey = ResourceStrings.ROOT_LABEL;
            }

            // The label comes first, joined by a comma; for example, label L and folder Download
            // give "L,Download".
            groupKey = GroupLabels.labelFor(fileItem.getCategory()) + "," + groupKey;
            if (groupedItems.get(groupKey) != null) {
                groupedItems.get(groupKey).add(fileItem);
            } else {
                List<FileItem> recents = new ArrayList<>();
                recents.add(fileItem);
                groupedItems.put(groupKey, recents);
            }
        }

        for (Map.Entry<String, List<FileItem>> entry : groupedItems.entrySet()) {
            final FileGroup fileGroup = new FileGroup();
            // The key is split at its first comma, so a comma inside the label would move part of
            // it into the path, while commas in the folder part are kept.
            fileGroup.setLabel(entry.getKey().substring(0, (entry.getKey().indexOf(","))));
            fileGroup.setPath(entry.getKey().substring(entry.getKey().indexOf(",") + 1));
            fileGroup.setItems(entry.getValue());
            sections.add(fileGroup);
        }
        // Message 0 makes HomeHandler hand sections to the adapter on its own thread instead of
        // this worker thread.
        handler.sendEmptyMessage(0);
    }

    private void loadAd() {
        AdManager.getInstance().loadSizedAd(ResourceStrings.AD_RECENTS, null, R.layout.item_ad_recents_layout,
                (int) getResources().getDimension(R.dimen.result_ad_width),
                (int) getResources().getDimension(R.dimen.result_ad_height),
                new HomeCallback(this), false);
    }

    public void scheduleRefresh() {
        // Waits 500 ms, then reruns init on the handler's thread.
        handler.postDelayed(new RefreshRunnable(this), 500);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        navigator = new Navigator(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);

    }

    @Override public void onResume() {
        super.onResume();
        storage = FileApp.getStorageManager(getActivity());
    }

    @Override public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((BrowserActivity) getActivity()).onHomeOpened();

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // storage and storageItem must be set before init, which passes storage to the adapter;
        // storageItem is the root that header and storage clicks navigate from.
        storage = FileApp.getStorageManager(getActivity());
        storageItem = storage.getRoot();

        init();
    }
}
