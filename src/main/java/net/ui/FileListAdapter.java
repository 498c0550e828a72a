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

/**
 * Lists the fragment's navigation stack in reverse, top of the stack first.
 */
public class FileListAdapter extends BaseAdapter
{
    final ExplorerFragment owner;
    
    public FileListAdapter(ExplorerFragment fragment)
	{
        owner = fragment;
	}

	/**
	 * Positions count from the top: with a stack of size 4, position 0 reads index 3 and position
	 * 3 reads index 0.
	 */
	public FileEntry getItemAt(int p1)
	{
		return owner.state.stack.get((owner.state.stack.size() - p1) - 1);
	}

	@Override
	public int getCount()
	{
		return owner.state.stack.size();
	}

	@Override
	public View getDropDownView(int p1, View p2, ViewGroup p3)
	{
		if (p2 == null)
		{
			p2 = LayoutInflater.from(p3.getContext()).inflate(R.layout.item_subdir, p3, false);
		}
        
		ImageView iv = p2.findViewById(R.id.subdir);
		TextView tv = p2.findViewById(android.R.id.title);
		FileEntry item = getItemAt(p1);
		// Position 0 is labelled with the root record's title and hides the subdir icon; 8 and 0
		// are View.GONE and View.VISIBLE.
		if (p1 == 0)
		{
			tv.setText(owner.getRootRecord().title);
			iv.setVisibility(8);
		}
		else
		{
			tv.setText(item.name);
			iv.setVisibility(0);
		}
		return p2;
	}

	@Override
	public Object getItem(int p1)
	{
		return getItemAt(p1);
	}

	@Override
	public long getItemId(int p1)
	{
		return (long)p1;
	}

	@Override
	public View getView(int p1, View p2, ViewGroup p3)
	{
		if (p2 == null)
		{
			p2 = LayoutInflater.from(p3.getContext()).inflate(R.layout.item_subdir_title, p3, false);
		}

        
		TextView tv = p2.findViewById(android.R.id.title);
		FileEntry item = getItemAt(p1);
		// As in the drop-down, position 0 shows the root title instead of the entry name.
		if (p1 == 0)
		{
			tv.setText(owner.getRootRecord().title);
		}
		else
		{
			tv.setText(item.name);
		}
		return p2;
	}
    
}
