/*
 * Decorator around a Runnable: run delegates to the task and logs any RuntimeException at WARNING
 * instead of rethrowing it. Errors still propagate to the caller.
 */
package tasks;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs a task and logs what it throws, so a repeating schedule is not cancelled by one failure.
 */
public final class WrappedRunnable implements Runnable {

    private static final Logger LOG = Logger.getLogger(WrappedRunnable.class.getName());

    private final Runnable task;

    public WrappedRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "Task failed", e);
        }
    }
}
