/*
 * Shows a list of connections read from a Cursor, one row per cursor position. setCursor caches
 * the row count and refreshes the list. getView reuses or inflates a row, moves the shared cursor
 * to that position, and turns the current row into a FileItem that fills the title, summary, type
 * icon and icon background color. Every row's popup button gets the same listener, which receives
 * only the clicked view.
 */
package net.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huge.file.manager.R;

import app.core.DocumentsApp;
import app.remote.model.item.FileItem;

public class ConnectionListAdapter extends BaseAdapter {

    private View.OnClickListener popupListener;
    private Cursor cursor;
    /**
     * Captured when the cursor is set and not re-read, so changes to the cursor's row count show
     * only after another setCursor.
     */
    private int count;

    public ConnectionListAdapter(View.OnClickListener listener) {
        popupListener = listener;
    }

    private View createItemView(int position, View view, ViewGroup parent) {
        Context context = parent.getContext();

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_connection_list, parent, false);
        }
        // getCursorAt returns the adapter's single cursor repositioned, so the FileItem must be
        // read before anything else moves it.
        Cursor cursor = getCursorAt(position);
        FileItem fileItem = FileItem.fromCursor(cursor);
        ImageView mime = view.findViewById(R.id.icon_mime);
        View mimeBackground = view.findViewById(R.id.icon_mime_background);
        TextView title = view.findViewById(android.R.id.title);
        ImageView network = view.findViewById(android.R.id.icon1);
        TextView summary = view.findViewById(android.R.id.summary);

        View popupButton = view.findViewById(R.id.button_popup);
        // INVISIBLE rather than GONE, so the hidden button still takes up its space and rows keep
        // the same layout.
        popupButton.setVisibility(DocumentsApp.shouldHidePopup()?View.INVISIBLE : View.VISIBLE);
        popupButton.setOnClickListener(popupListener);

        title.setText(fileItem.getTitle());
        summary.setText(fileItem.getSummary());


        mimeBackground.setVisibility(View.VISIBLE);
        mimeBackground.setBackgroundColor(ColorResolver.loadColor(context, fileItem.getType()));

        mime.setImageDrawable(IconResolver.loadIcon(context, fileItem.type));

        return view;
    }

    /**
     * Returns null for positions at or past count, and otherwise the same cursor object moved to
     * that row; for example, with count 3, position 3 gives null. A null cursor sets count to 0,
     * so it is never moved here for a non-negative position.
     */
    public Cursor getCursorAt(int position) {
        Cursor cursor = null;
        if (position < count) {
            this.cursor.moveToPosition(position);
            cursor = this.cursor;
        }
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;

        count = (this.cursor != null) ? this.cursor.getCount() : 0;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getCursorAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the cursor's rows change.
        return position;
    }

    @Override
    public int getItemViewType(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return createItemView(position, view, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
