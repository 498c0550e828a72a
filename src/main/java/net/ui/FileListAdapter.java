/*
 * Backs a drop-down list with the explorer state's stack, supplying both the closed view and the
 * drop-down rows. Every row reads its entry through getItemAt, which reverses the stack's index
 * order. Position 0 shows the root record's title instead of an entry name.
 */
package net.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huge.file.manager.R;

import files.model.entry.FileEntry;
import explorer.screen.main.ExplorerFragment;

public class FileListAdapter extends BaseAdapter
{
    final ExplorerFragment owner;
    
    public FileListAdapter(ExplorerFragment fragment)
	{
        owner = fragment;
	}

	public FileEntry getItemAt(int position)
	{
		// Maps a list position to a stack index counted from the far end: with 3 entries, position
		// 0 reads index 2 and position 2 reads index 0.
		return owner.state.stack.get((owner.state.stack.size() - position) - 1);
	}

	@Override
	public int getCount()
	{
		// One row per stack entry, so an empty stack gives an empty list.
		return owner.state.stack.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// A row is inflated only when no recycled view is offered; the parent supplies layout
			// params but the row is not attached to it.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subdir, parent, false);
		}
        
		ImageView iv = convertView.findViewById(R.id.subdir);
		TextView tv = convertView.findViewById(android.R.id.title);
		FileEntry item = getItemAt(position);
		// Position 0 is labelled with the root record's title and hides the subdir icon.
		if (position == 0)
		{
			tv.setText(owner.getRootRecord().title);
			iv.setVisibility(View.GONE);
		}
		else
		{
			tv.setText(item.name);
			iv.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public Object getItem(int position)
	{
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids shift whenever the stack changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subdir_title, parent, false);
		}

        
		TextView tv = convertView.findViewById(android.R.id.title);
		FileEntry item = getItemAt(position);
		// Same root-title rule as the drop-down row, but no icon visibility is set here.
		if (position == 0)
		{
			tv.setText(owner.getRootRecord().title);
		}
		else
		{
			tv.setText(item.name);
		}
		return convertView;
	}
    
}
