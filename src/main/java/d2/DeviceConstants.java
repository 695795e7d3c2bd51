package d2;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * Helpers the terminal connectors use to give up sockets, threads and executors.
 */
public final class DeviceConstants {

    private DeviceConstants() {
    }

    /**
     * Closes a socket or connection, ignoring a null and any failure while closing.
     */
    public static void release(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    /**
     * Mode 1 stops the executor at once, interrupting running tasks; any other mode lets the
     * running task finish but accepts no new ones.
     */
    public static void shutdownExecutor(int mode, ExecutorService executor) {
        if (executor == null) {
            return;
        }
        if (mode == 1) {
            executor.shutdownNow();
        } else {
            executor.shutdown();
        }
    }
}
