/*
 * Supplies threads named for the heartbeat executor.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

/**
 * Factory to create new threads.
 */
public final class HeartBeatThreadFactory implements ThreadFactory {

    public static final HeartBeatThreadFactory instance = new HeartBeatThreadFactory();

    @Override
    public final Thread newThread(Runnable r) {
        int i = HeartBeatController.NONE;
        // Every thread gets the same fixed name.
        return new Thread(r, "heartbeat-information-executor");
    }
}
