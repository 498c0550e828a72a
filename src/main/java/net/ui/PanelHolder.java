/*
 * Adapts a directory panel's entries to a list view with three view types: entry rows, a loading
 * row while entries is null, and a message row when the list is empty. Entry rows show the name, a
 * size and an icon. Folder sizes and thumbnails come from background tasks kept in view tags, and
 * a task left on a recycled view is cancelled before the view is reused.
 */
package net.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huge.file.manager.R;

import java.util.List;

import app.core.FileApp;
import app.data.entry.FileEntry;

/**
 * The panel's rows: the loading row until the entries come, the message row for an empty folder,
 * else a row per entry.
 */
class PanelHolder extends BaseAdapter {
    /**
     * Passed both to the thumbnail cache lookup and to each thumbnail task.
     */
    private static final Point THUMBNAIL_SIZE = new Point(96, 96);
    final DirectoryPanel panel;
    private final LoadingItemFactory loadingFactory;
    private final MessageItemFactory messageFactory;
    private List<FileEntry> entries;

    PanelHolder(DirectoryPanel panel) {
        this.panel = panel;
        loadingFactory = new LoadingItemFactory(panel);
        messageFactory = new MessageItemFactory(panel, 2, R.drawable.ic_folder, panel.getString(R.string.empty_folder));
    }

    /** Shows entries, null while loading, and scrolls back to position. */
    void setEntries(List<FileEntry> entries, int position) {
        // Null shows the loading row; the scroll is posted to the view so it runs after this
        // change has been handled.
        this.entries = entries;
        notifyDataSetChanged();
        if (entries != null && panel.getView() != null) {
            panel.getView().post(new ViewScrollTask(this, panel.getView(), position));
        }
    }

    @Override
    public int getCount() {
        // The loading and empty states each take exactly one row, so the count is never zero.
        return entries == null || entries.isEmpty() ? 1 : entries.size();
    }

    @Override
    public FileEntry getItem(int position) {
        return getItemViewType(position) == 0 ? entries.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the list state, not the position: a state row's type comes from its
        // factory, and 0 marks an entry.
        return entries == null ? loadingFactory.getViewType() : entries.isEmpty() ? messageFactory.getViewType() : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == loadingFactory.getViewType()) {
            return loadingFactory.getView(convertView, parent);
        } else if (getItemViewType(position) == messageFactory.getViewType()) {
            return messageFactory.getView(convertView, parent);
        }
        Context context = parent.getContext();
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_file, parent, false);
        FileEntry entry = entries.get(position);
        ((TextView) view.findViewById(android.R.id.title)).setText(entry.displayName);

        TextView sizeView = view.findViewById(android.R.id.summary);
        // Cancels and clears any size task left by the entry this recycled view showed before, so
        // its late result cannot overwrite this row.
        cancel(sizeView);
        Long size = panel.sizeCache.get(position);
        // Files show their own size. Folders use the cached size if there is one; otherwise a task
        // is started and kept in the view's tag so it can be cancelled.
        if (!entry.isDirectory()) {
            sizeView.setText(Formatter.formatFileSize(context, entry.size));
        } else if (size != null) {
            sizeView.setText(Formatter.formatFileSize(context, size));
        } else {
            sizeView.setText(null);
            FileSizeLoadTask task = new FileSizeLoadTask(panel, sizeView, entry.path, position);
            sizeView.setTag(task);
            task.execute();
        }

        ImageView placeholder = view.findViewById(R.id.icon_mime);
        ImageView thumbnail = view.findViewById(android.R.id.icon2);
        View container = view.findViewById(R.id.icon_mime_background);
        cancel(thumbnail);
        // Every bind resets the placeholder, the container and the thumbnail before deciding, so a
        // recycled row never keeps an old image.
        placeholder.setImageDrawable(IconResolver.loadIcon(context, IconResolver.resolveType(entry.mimeType)));
        placeholder.setAlpha(1f);
        container.setVisibility(View.VISIBLE);
        thumbnail.setImageDrawable(null);
        Bitmap cached = FileApp.getThumbnailCache(context, THUMBNAIL_SIZE).get(entry.uri);
        // A cached bitmap hides the placeholder background at once; images and icon types without
        // one start a load task, and other types keep the placeholder.
        if (cached != null) {
            thumbnail.setImageBitmap(cached);
            container.setVisibility(View.INVISIBLE);
        } else if (GroupLabels.categoryOf(entry.mimeType) == 0 || CommonUtils.isIconType(entry.mimeType)) {
            ThumbnailLoadTask task = new ThumbnailLoadTask(entry.uri, placeholder, thumbnail, container, THUMBNAIL_SIZE,
                    entry.path, entry.mimeType, 1f);
            thumbnail.setTag(task);
            task.execute();
        }
        return view;
    }

    /**
     * Only Cancellable tags are cancelled, but the tag is always cleared.
     */
    private static void cancel(View view) {
        if (view.getTag() instanceof Cancellable) {
            ((Cancellable) view.getTag()).cancel();
        }
        view.setTag(null);
    }
}
