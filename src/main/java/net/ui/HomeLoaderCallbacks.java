/*
 * Creates the StorageLoader for the home fragment. When the loader delivers, the result goes to a
 * one-thread executor that runs LoadResultRunnable. Non-zero view mode and sort order values are
 * then copied into the shared State, and the host activity is told that the state changed.
 */
package net.ui;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.fie.mag.activity.BaseActivity.State;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.core.FileApp;
import host.HostActivity;

class HomeLoaderCallbacks implements LoaderManager.LoaderCallbacks<QueryResult>{
	final HomeFragment fragment;
	final State state;

	HomeLoaderCallbacks(HomeFragment homeFragment, State state) {
		fragment = homeFragment;
		this.state = state;
	}

	public void handleResult(Loader<QueryResult> loader, QueryResult data) {
		// A fragment that is no longer attached ignores the result, leaving the cursor unread.
		if (fragment.isAdded()) {
			int POOL_SIZE = 1;
			// the cursor is read off the main thread
			ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
			executor.execute(new LoadResultRunnable(this,data));
			// the worker thread ends once the job is done
			executor.shutdown();

			// A zero value leaves the current state field unchanged.
			if (data.viewMode != 0) {
				state.viewMode = data.viewMode;
			}
			if (data.sortOrder != 0) {
				state.sortOrder = data.sortOrder;
			}
			((HostActivity) fragment.getActivity()).onStateChanged();
		}
	}

	@Override
	public Loader<QueryResult> onCreateLoader(int id, Bundle args) {
		StorageManager storage = FileApp.getStorageManager(fragment.getActivity());
		return new StorageLoader(fragment.getActivity(), storage, state);
	}

	@Override
	public void onLoadFinished(Loader<QueryResult> loader, QueryResult data) {
		handleResult(loader, data);
	}

	@Override
	public void onLoaderReset(Loader<QueryResult> loader) {

	}

}
