package net.ui;

import android.os.AsyncTask;

/**
 * An AsyncTask whose subclasses do their work in runInBackground and report in onResult.
 */
public abstract class TaskBase<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    protected abstract Result runInBackground(Params... params);

    protected void onResult(Result result) {
    }

    @Override
    protected final Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    @Override
    protected final void onPostExecute(Result result) {
        onResult(result);
    }
}
