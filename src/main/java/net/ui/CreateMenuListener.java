/*
 * Handles the create menu of the explorer's floating action button. The file item opens the
 * create-file dialog and prepares file creation, the folder item opens the create-folder dialog,
 * and both close the button's menu.
 */
package net.ui;

import android.view.MenuItem;

import com.huge.file.manager.R;

import explorer.screen.main.ExplorerFragment;

public class CreateMenuListener extends MenuCallback
{
    final ExplorerFragment fragment;
	
	public CreateMenuListener(ExplorerFragment frag)
	{
        fragment = frag;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		switch (item.getItemId())
		{
            case R.id.fab_create_file:
                fragment.showCreateFileDialog();
                fragment.prepareFileCreation();
                fragment.getFab().close();
                break;
            case R.id.fab_create_folder:
                fragment.showCreateFolderDialog();
                fragment.getFab().close();
                break;
		}
		return false;
	}
}
