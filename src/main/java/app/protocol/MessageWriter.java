/*
 * Sends frames to one peer. Each frame goes through a single-thread executor so that a write
 * blocked on the stream can be abandoned after WRITE_TIMEOUT_SECONDS. write is synchronized, so at
 * most one frame is in flight and frames go out in call order. The running flag is shared with the
 * connection, and close stops the executor before closing the stream.
 */
package app.protocol;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.codec.ByteCodec;

/**
 * Writes whole frames to a stream while the connection runs; a write that does not finish within
 * 8 seconds fails with a TimeoutException.
 */
public class MessageWriter implements Closeable {

    public static final String TAG = "MessageWriter";
    public static final long WRITE_TIMEOUT_SECONDS = 8;

    public final String from;
    public final String to;
    public final OutputStream output;
    public final AtomicBoolean running;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public MessageWriter(String from, String to, OutputStream output, AtomicBoolean running) {
        this.from = from;
        this.to = to;
        this.output = output;
        this.running = running;
    }

    /**
     * False when the connection is closed or the write fails.
     */
    public synchronized boolean write(final byte[] frame) throws TimeoutException {
        if (!running.get()) {
            return false;
        }
        // The write and the flush run on the executor thread while the caller waits on the Future.
        Future<Boolean> result = executor.submit(() -> {
            output.write(frame);
            output.flush();
            return true;
        });
        try {
            boolean written = result.get(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            Log.d(TAG, from + " ==> " + to + " :: " + ByteCodec.toHex(frame));
            return written;
        } catch (TimeoutException e) {
            // Cancelling interrupts the executor thread. The caller still gets the
            // TimeoutException and decides what happens to the connection.
            result.cancel(true);
            throw e;
        } catch (ExecutionException e) {
            Log.w(TAG, "Writing to " + to + " failed", e.getCause());
            return false;
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that code further up the caller's thread still
            // sees the interruption.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    public void close() throws IOException {
        executor.shutdownNow();
        output.close();
    }
}
