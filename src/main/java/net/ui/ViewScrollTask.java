/*
 * Runnable that, when run, asks DirectoryPanel to scroll the owner's panel to the given view and
 * position.
 */
package net.ui;

import android.view.View;

class ViewScrollTask implements Runnable {
	final PanelHolder owner;
	final View view;
	final int position;

	ViewScrollTask(PanelHolder owner,View view,int position) {
		this.owner = owner;
		this.view = view;
		this.position = position;
	}

	@Override
	public void run() {
		DirectoryPanel.scrollToView(owner.panel,view,position);
	}
}
