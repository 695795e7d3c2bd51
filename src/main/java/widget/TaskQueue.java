/*
 * Wraps a single-thread ThreadPoolExecutor with a bounded ArrayBlockingQueue and CallerRunsPolicy.
 * The one thread exits after 30 idle seconds and is recreated on the next post. capacity must be
 * at least 1, because ArrayBlockingQueue rejects smaller sizes with IllegalArgumentException.
 */
package widget;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks one at a time, in order, on one background thread; at most [capacity] tasks wait.
 * When the queue is full the task runs on the caller's thread.
 */
public final class TaskQueue {

    private final ThreadPoolExecutor executor;

    public TaskQueue(int capacity) {
        executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue<>(capacity),
                new ThreadPoolExecutor.CallerRunsPolicy());
        executor.allowCoreThreadTimeOut(true);
    }

    public void post(Runnable task) {
        executor.execute(task);
    }
}
