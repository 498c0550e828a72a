/*
 * Runs populateFromCursor for one loader result on the executor's worker thread, so the cursor is
 * read off the main thread.
 */
package net.ui;

class LoadResultRunnable implements Runnable {
	final HomeLoaderCallbacks parent;
	final QueryResult data;

	LoadResultRunnable(HomeLoaderCallbacks homeLoaderCallbacks, QueryResult result) {
		this.parent =  homeLoaderCallbacks;
		this.data = result;
	}

	@Override
	public void run() {
		parent.fragment.populateFromCursor(data);
	}
}
