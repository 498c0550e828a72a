/*
 * Hands the grouped sections to the home adapter when message 0 arrives; any other message code is
 * ignored.
 */
package net.ui;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
	final HomeFragment fragment;
	HomeHandler(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			fragment.adapter.setSections(fragment.sections);
		}
	}

}
