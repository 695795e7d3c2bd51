// Stand-in for androidx.loader's package-private ModernAsyncTask: one piece of background work held
// in a FutureTask, with a flag that marks it cancelled.
package app.loader;

import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask<Result> {

    /** Set when the task is cancelled; work that has not started yet then does not run. */
    public final AtomicBoolean cancelled = new AtomicBoolean();

    /** The work, to be run once on an executor; cancelling it leaves a running task to finish. */
    public final FutureTask<Result> future = new FutureTask<>(() -> cancelled.get() ? null : doInBackground());

    /**
     * The result stays in future, whereas ModernAsyncTask posts it to the main thread.
     */
    protected abstract Result doInBackground();
}
