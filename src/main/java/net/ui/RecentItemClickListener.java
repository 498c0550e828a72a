/*
 * Opens the folder of a tapped home section. It builds a document URI from the selected storage
 * and the section path, then loads the entry. It resets the activity's navigation stack to that
 * storage with the section's relative path and opens the entry. A missing document is only
 * printed.
 */
package net.ui;

import android.net.Uri;
import android.view.View;

import java.io.FileNotFoundException;

import app.data.entry.FileEntry;
import app.ui.main.BrowserActivity;

class RecentItemClickListener implements PositionClickListener {
	final HomeFragment fragment;

	RecentItemClickListener(HomeFragment homeFragment) {
		this.fragment = homeFragment;
	}

	@Override
	public void onItemClick(ViewHolder h, View v, int pos) {
		Uri uri = DocumentUtils.buildDocumentUri(fragment.storage.getSelected().uri, ResourceStrings.DOCUMENT_PATH_PREFIX + fragment.sections.get(pos).getPath());
		try {
			FileEntry fileEntry = FileEntry.fromUri(fragment.getActivity().getContentResolver(), uri);
			((BrowserActivity) fragment.getActivity()).getState().stack.root = fragment.storage.getSelected();
			String path = fragment.sections.get(pos).getPath();
			// Keeps everything after the first slash: "a/b/c" gives "b/c", and a path with no
			// slash stays whole because indexOf returns -1.
			String relativePath = path.substring(path.indexOf("/") + 1);

			((BrowserActivity) fragment.getActivity()).getState().stack.root.relativePath = relativePath;
			((BrowserActivity) fragment.getActivity()).getState().stack.clear();
			((BrowserActivity) fragment.getActivity()).getState().navigated = true;
			((BrowserActivity) fragment.getActivity()).openEntry(fileEntry);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
}
