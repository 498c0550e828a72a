package net.ui;

class HomeCallback extends AdCallback {
	final HomeFragment fragment;

	HomeCallback(HomeFragment homeFragment) {
		this.fragment = homeFragment;
	}

	@Override
	public void onAdLoaded(Object adInfo) {
		final AdInfo info = (AdInfo) adInfo;
		updateAdapter(info);
	}

	public void updateAdapter(AdInfo info) {
		// A null ad info leaves the adapter unchanged.
		if(info != null)
		fragment.adapter.updateAd(info);
	}
}
