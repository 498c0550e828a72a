/*
 * Handles clicks on the home header by view id. The storage row opens the storage manager's
 * selected record through the navigator, starting from the fragment's storageItem, and the analyze
 * label opens the analyzer.
 */
package net.ui;

import android.view.View;

import com.huge.file.manager.R;

import app.data.storage.model.FileRecord;

class HomeClickListener implements ItemClickListener {
	
	final HomeFragment fragment;

	HomeClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}
	
	@Override
	public void onItemClick(ViewHolder holder, View view) {
		FileRecord selected = null;
        switch (view.getId()) {
            case R.id.ll_storage:
                selected = fragment.storage.getSelected();
                // With no selected record, the storage click does nothing.
                if (selected != null) {
                    fragment.navigator.open(selected, fragment.storageItem, fragment.getActivity());
                }
                break;
            case R.id.tv_analyze:
                fragment.navigator.showAnalyzer(fragment.getActivity());
                break;
        }
	}
}
