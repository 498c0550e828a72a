/*
 * Reruns the home fragment's init, which rebuilds its lists, adapter and loader.
 */
package net.ui;

class RefreshRunnable implements Runnable {
	final HomeFragment fragment;

	RefreshRunnable(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void run() {
		fragment.init();
	}

}
