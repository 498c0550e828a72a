/*
 * An AsyncTask base whose final cancelTask forwards to cancel and returns its result.
 */
package net.ui;

import android.os.AsyncTask;

abstract class BaseTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public final boolean cancelTask(boolean mayInterruptIfRunning) {
        return cancel(mayInterruptIfRunning);
    }
}
