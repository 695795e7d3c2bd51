package app.protocol;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import app.codec.ByteCodec;

/**
 * Writes whole frames to a stream while the connection runs.
 */
public class MessageWriter implements Closeable {

    public static final String TAG = "MessageWriter";

    public final String from;
    public final String to;
    public final OutputStream output;
    public final AtomicBoolean running;

    public MessageWriter(String from, String to, OutputStream output, AtomicBoolean running) {
        this.from = from;
        this.to = to;
        this.output = output;
        this.running = running;
    }

    /**
     * False when the connection is closed or the write fails.
     */
    public synchronized boolean write(byte[] frame) {
        if (!running.get()) {
            return false;
        }
        try {
            output.write(frame);
            output.flush();
            Log.d(TAG, from + " ==> " + to + " :: " + ByteCodec.toHex(frame));
            return true;
        } catch (IOException e) {
            Log.w(TAG, "Writing to " + to + " failed", e);
            return false;
        }
    }

    @Override
    public void close() throws IOException {
        output.close();
    }
}
