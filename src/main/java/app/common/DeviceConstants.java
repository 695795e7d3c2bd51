/*
 * Stateless helpers: one closes a stream without letting an IOException escape, and one treats a
 * null string as empty.
 */
package app.common;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small helpers of the LAN terminal and the terminal information parser.
 */
public final class DeviceConstants {

    /**
     * Log tag for the warnings that closeQuietly writes.
     */
    public static final String TAG = "XPaySdk";

    private DeviceConstants() {
    }

    /**
     * Closes a stream, ignoring a null and logging a failure.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Only IOException is caught; other exceptions from close still propagate.
            Log.w(TAG, "Unable to close " + closeable.getClass().getSimpleName(), e);
        }
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
