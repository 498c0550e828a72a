/*
 * Handles a tap on a storage entry. It first asks AdManager to load an ad. For the entry whose
 * relativePath equals STORAGE_ROOT_PATH, it sends pending tracking and logs an event; any other
 * entry is opened through the navigator.
 */
package net.ui;

import android.view.View;

import com.huge.file.manager.R;

class StorageItemClickListener implements PositionClickListener {
	final HomeFragment fragment;

	StorageItemClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void onItemClick(ViewHolder h, View v, int pos) {
		AdManager.getInstance().loadAdIntoView(ResourceStrings.AD_STORAGE,
				null, R.layout.item_ad_recents_layout, null, false);
		// Nothing happens beyond the ad request when there is no storage list.
		if (fragment.storage.getStorages() != null) {
			if(ResourceStrings.STORAGE_ROOT_PATH.equals(fragment.storage.getStorages().get(pos).relativePath)){
				Tracker.getInstance().sendPending();
				EventLogger.logEvent("",ResourceStrings.EVENT_STORAGE_OPENED);
			} else {
				fragment.navigator.open(fragment.storage.getStorages().get(pos), fragment.storageItem, fragment.getActivity());
			}
		}
	}
}
