/*
 * Builds the home screen's recycler list from storages, an optional ad and file groups. Every
 * setter replaces its data and calls update, which rebuilds a flat list of int[] rows and notifies
 * the view. Each row holds its view type and the indexes needed to find its data. Binding and
 * clicks read those indexes back, so a storage click reports its storage index and an item click
 * reports its section and item indexes.
 */
package net.ui;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huge.file.manager.R;

import java.util.ArrayList;
import java.util.List;

import app.data.storage.model.FileRecord;

/**
 * Home rows: a header with the selected storage, a row per storage, the ad once one is loaded, and
 * a row per section followed by a row per item of it.
 */
class HomeAdapter extends BaseRecyclerAdapter {
    /**
     * Row view types; each value is also element 0 of a rows entry and what getItemViewType
     * returns.
     */
    private static final int HEADER = 0, STORAGE = 1, AD = 2, SECTION = 3, ITEM = 4;
    private final Context context;
    /**
     * Flat row model {type, storage or section index, item index within the section}; unused slots
     * stay 0.
     */
    private final List<int[]> rows = new ArrayList<>();
    private List<FileRecord> storages = new ArrayList<>();
    private FileRecord selected;
    private List<FileGroup> sections = new ArrayList<>();
    private AdInfo adInfo;
    private PositionClickListener storageListener;
    private ItemClickListener headerListener;
    private PositionClickListener recentListener;
    private ChildClickListener fileListener;

    HomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads the storages and the selected record once; the header binds from the record captured
     * here.
     */
    void setStorageManager(StorageManager storage) {
        storages = storage.getStorages();
        selected = storage.getSelected();
        update();
    }

    void setSections(List<FileGroup> sections) {
        // The list is copied, so later adds or removes in the caller's list do not change the rows
        // until setSections runs again.
        this.sections = new ArrayList<>(sections);
        update();
    }

    void updateAd(AdInfo adInfo) {
        this.adInfo = adInfo;
        update();
    }

    void setStorageListener(PositionClickListener listener) {
        storageListener = listener;
    }

    void setHeaderListener(ItemClickListener listener) {
        headerListener = listener;
    }

    void setRecentListener(PositionClickListener listener) {
        recentListener = listener;
    }

    void setFileListener(ChildClickListener listener) {
        fileListener = listener;
    }

    /**
     * Order is fixed: header, storages, the ad if present, then each section followed by its
     * items. Example: two storages, an ad and one section of three items give 1+2+1+1+3 = 8 rows,
     * with the first item at position 5.
     */
    private void update() {
        rows.clear();
        rows.add(new int[]{HEADER, 0, 0});
        for (int i = 0; i < storages.size(); i++) {
            rows.add(new int[]{STORAGE, i, 0});
        }
        if (adInfo != null) {
            rows.add(new int[]{AD, 0, 0});
        }
        for (int i = 0; i < sections.size(); i++) {
            rows.add(new int[]{SECTION, i, 0});
            for (int j = 0; j < sections.get(i).getItems().size(); j++) {
                rows.add(new int[]{ITEM, i, j});
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[0];
    }

    /**
     * The header gets its own layout and the ad an empty FrameLayout that is filled at bind time;
     * storage, section and item rows share the platform single-line layout.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == HEADER) {
            return new Row(inflater.inflate(R.layout.item_home_header, parent, false));
        } else if (viewType == AD) {
            return new Row(new FrameLayout(context));
        }
        return new Row(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ((Row) holder).bind(rows.get(position));
    }

    private class Row extends ItemViewHolder implements View.OnClickListener {
        private int[] row;

        /**
         * A view containing ll_storage takes clicks on that view and on tv_analyze; any other row
         * listens on its whole view.
         */
        Row(View itemView) {
            super(itemView);
            View storage = itemView.findViewById(R.id.ll_storage);
            if (storage != null) {
                storage.setOnClickListener(this);
                itemView.findViewById(R.id.tv_analyze).setOnClickListener(this);
            } else {
                itemView.setOnClickListener(this);
            }
        }

        void bind(int[] row) {
            this.row = row;
            TextView text = itemView.findViewById(android.R.id.text1);
            switch (row[0]) {
                case HEADER:
                    ((TextView) itemView.findViewById(android.R.id.title)).setText(selected == null ? "" : selected.title);
                    ((TextView) itemView.findViewById(android.R.id.summary)).setText(selected == null ? "" : context.getString(R.string.storage_free,
                            Formatter.formatFileSize(context, selected.availableBytes), Formatter.formatFileSize(context, selected.totalBytes)));
                    break;
                case STORAGE:
                    text.setText(storages.get(row[1]).title);
                    break;
                // The container is emptied first because a recycled ad row may still hold the
                // previous ad view.
                case AD:
                    ((ViewGroup) itemView).removeAllViews();
                    AdLoader.bindAd(context, adInfo, AdManager.getInstance().buildAd((ViewGroup) itemView, ResourceStrings.AD_RECENTS,
                            R.layout.item_ad_recents_layout, true));
                    break;
                case SECTION:
                    FileGroup group = sections.get(row[1]);
                    // Trimming the joined text leaves no stray space when the label or the path is
                    // blank.
                    text.setText((group.getLabel() + " " + group.getPath()).trim());
                    break;
                // Any other type is an item row: row[1] picks the section and row[2] the item
                // inside it.
                default:
                    text.setText(sections.get(row[1]).getItems().get(row[2]).getName());
                    break;
            }
        }

        /**
         * Each row type reports to its own listener and does nothing if that listener is unset; ad
         * rows have no listener.
         */
        @Override
        public void onClick(View view) {
            if (row[0] == HEADER && headerListener != null) {
                headerListener.onItemClick(this, view);
            } else if (row[0] == STORAGE && storageListener != null) {
                storageListener.onItemClick(this, view, row[1]);
            } else if (row[0] == SECTION && recentListener != null) {
                recentListener.onItemClick(this, view, row[1]);
            } else if (row[0] == ITEM && fileListener != null) {
                fileListener.onChildClick(this, view, row[1], row[2]);
            }
        }
    }
}
