/*
 * Passes a loaded ad to the home fragment's adapter and ignores null ads.
 */
package net.ui;

class HomeCallback extends AdCallback<AdInfo> {
	final HomeFragment fragment;

	HomeCallback(HomeFragment homeFragment) {
		this.fragment = homeFragment;
	}

	@Override
	public void onAdLoaded(AdInfo adInfo) {
		updateAdapter(adInfo);
	}

	public void updateAdapter(AdInfo info) {
		if(info != null)
		fragment.adapter.updateAd(info);
	}
}
