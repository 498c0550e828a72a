/*
 * Presents the browser's directory stack as a list, reading the stack on every call so that it
 * follows pushes and pops. Positions run in reverse of stack indices. Position 0 shows the current
 * root's title instead of an entry name, and in the dropdown only that row hides the subdirectory
 * arrow.
 */
package net.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huge.file.manager.R;

import app.model.document.FileEntry;
import browser.BrowserFragment;

public class SubdirAdapter extends BaseAdapter {

    final BrowserFragment browser;

    public SubdirAdapter(BrowserFragment browser) {
        this.browser = browser;
    }

    public FileEntry getEntry(int position) {
        // The index is reversed: with a stack of 3, position 0 reads get(2) and position 2 reads
        // get(0).
        return BrowserFragment.getState(browser).stack.get(BrowserFragment.getState(browser).stack.size() - position - 1);
    }

    @Override
    public int getCount() {
        return BrowserFragment.getState(browser).stack.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given; the closed view uses item_subdir_title and the
        // dropdown uses item_subdir.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_subdir_title, parent, false);
        }

        TextView title = convertView.findViewById(android.R.id.title);
        // Fetched even at position 0, where its name is not shown.
        FileEntry entry = getEntry(position);

        if (position == 0) { //根目录
            title.setText(browser.getCurrentRoot().title);
        } else {
            title.setText(entry.displayName);
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_subdir, parent, false);
        }

        ImageView arrow = convertView.findViewById(R.id.subdir);
        TextView title = convertView.findViewById(android.R.id.title);
        FileEntry entry = getEntry(position);

        if (position == 0) { //根目录
            title.setText(browser.getCurrentRoot().title);
            arrow.setVisibility(View.GONE); //隐藏子目录图标
        } else {
            title.setText(entry.displayName);
            arrow.setVisibility(View.VISIBLE); //显示子目录图标
        }

        return convertView;
    }

}
