// Stand-in for the scheduled task of an executor library that is not served here (the task the
// scheduler fires once its delay is over): it holds its work and the executor the work runs on
// (MapInitRunnable kind 1 hands the work over).
package work;

import java.util.concurrent.ExecutorService;

public class ScheduledTask {
    public final ExecutorService executor;
    public final Runnable work;

    public ScheduledTask(ExecutorService executor, Runnable work) {
        this.executor = executor;
        this.work = work;
    }
}
