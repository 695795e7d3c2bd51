// Stand-in for the file lock of Firebase installations (Firebase is not served here): MapInitRunnable
// takes it on a named file in the app's files folder, so that processes sharing the app's storage
// take turns, and goes on without it when it is null.
package lock;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public class CrossProcessLock {
    private final FileLock lock;

    private CrossProcessLock(FileLock lock) {
        this.lock = lock;
    }

    /** Waits until the file is locked; null when it cannot be. */
    public static CrossProcessLock acquire(Context context, String lockName) {
        // Only an IOException gives null here, while Firebase's acquire also returns null on an
        // Error or an OverlappingFileLockException.
        try {
            return new CrossProcessLock(new RandomAccessFile(new File(context.getFilesDir(), lockName), "rw").getChannel().lock());
        } catch (IOException e) {
            return null;
        }
    }

    /** Closing the file gives the lock up. */
    public void releaseAndClose() {
        try {
            lock.channel().close();
        } catch (IOException ignored) {
            // the lock goes with the file either way
        }
    }
}
