// Stand-in for Firebase installations' CrossProcessLock (Firebase is not served here): an exclusive
// lock on a file in the app's files folder, so processes sharing the app storage take turns.
package lock;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class CrossProcessLock {
    private final FileChannel channel;
    private final FileLock lock;

    private CrossProcessLock(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /**
     * Blocks until the lock file is held; returns null (and logs) when the file cannot be opened or
     * locked, so the caller goes on unguarded.
     */
    public static CrossProcessLock acquire(Context context, String lockName) {
        FileChannel channel = null;
        try {
            File file = new File(context.getFilesDir(), lockName);
            channel = new RandomAccessFile(file, "rw").getChannel();
            FileLock lock = channel.lock();
            return new CrossProcessLock(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "could not take the lock " + lockName + ", going on without it", e);
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                    // the channel is dropped either way
                }
            }
            return null;
        }
    }

    public void releaseAndClose() {
        try {
            lock.release();
            channel.close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "could not release the lock", e);
        }
    }
}
