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
		FileRecord recent = null;
        // ll_storage opens the selected storage if there is one, tv_analyze opens the analyzer,
        // and other ids are ignored.
        switch (view.getId()) {
            case R.id.ll_storage:
                recent = fragment.storage.getSelected();
                if (recent != null) {
                    fragment.navigator.open(recent, fragment.storageItem, fragment.getActivity());
                }
                break;
            case R.id.tv_analyze:
                fragment.navigator.showAnalyzer(fragment.getActivity());
                break;
        }
	}
}
