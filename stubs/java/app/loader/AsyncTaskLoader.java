// Stand-in for androidx.loader's AsyncTaskLoader (its task fields and LoadTask are package-private
// there): a Loader whose data is loaded by loadInBackground in a BackgroundTask.
package app.loader;

import android.content.Context;

public abstract class AsyncTaskLoader<D> extends Loader<D> {

    /** The load in progress, if any. */
    public LoadTask task;
    /** A load that was cancelled and has not finished yet. */
    public LoadTask cancellingTask;

    public AsyncTaskLoader(Context context) {
        super(context);
    }

    /** Produces the loader's data; runs on the background task's thread. */
    public abstract D loadInBackground();

    public final class LoadTask extends BackgroundTask<D> {

        @Override
        protected D doInBackground() {
            // Calls loadInBackground directly, whereas androidx's LoadTask goes through
            // onLoadInBackground and returns null for an OperationCanceledException once the task
            // is cancelled.
            return loadInBackground();
        }
    }
}
