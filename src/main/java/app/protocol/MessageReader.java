/*
 * Turns a raw byte stream into frames for a MessageReceiver, with one read loop per connection.
 * read runs on the caller's thread until the stream ends, an IOException occurs, or the shared
 * running flag is cleared; from and to only label the log lines. close closes the stream, which
 * also ends a blocked read with an IOException. That exception is logged only while running is
 * still set.
 */
package app.protocol;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import app.certificates.MessageReceiver;
import app.codec.ByteCodec;

/**
 * Reads frames (STX, type, two length bytes, payload, ETX, LRC) from a stream and hands each whole
 * frame to the receiver. Bytes outside a frame are skipped.
 */
public class MessageReader implements Closeable {

    public static final String TAG = "MessageReader";

    public final String from;
    public final String to;
    public final InputStream input;
    public final AtomicBoolean running;
    public final MessageReceiver receiver;

    public MessageReader(String from, String to, InputStream input, AtomicBoolean running, MessageReceiver receiver) {
        this.from = from;
        this.to = to;
        this.input = input;
        this.running = running;
        this.receiver = receiver;
    }

    /**
     * Blocks while the connection runs; returns when the stream ends, fails or running is cleared.
     */
    public void read() {
        try {
            while (running.get()) {
                int b = input.read();
                if (b < 0) {
                    return;
                }
                // Any byte before an STX is dropped, so the reader resynchronises on the next
                // frame start.
                if (b != ByteCodec.STX) {
                    continue;
                }
                byte[] head = readFully(3);
                if (head == null) {
                    return;
                }
                // The second and third header bytes give the payload length, high byte first. For
                // example, 0x01 and 0x02 give 258 payload bytes, so 260 more bytes are read and
                // the frame is 264 bytes long.
                int length = ((head[1] & 0xFF) << 8) | (head[2] & 0xFF);
                // The two extra bytes are the ETX and the LRC that follow the payload.
                byte[] rest = readFully(length + 2);
                if (rest == null) {
                    return;
                }
                byte[] frame = new byte[length + 6];
                frame[0] = ByteCodec.STX;
                System.arraycopy(head, 0, frame, 1, 3);
                System.arraycopy(rest, 0, frame, 4, rest.length);
                Log.d(TAG, from + " ==> " + to + " :: " + ByteCodec.toHex(frame));
                receiver.receive(frame);
            }
        } catch (IOException e) {
            if (running.get()) {
                Log.w(TAG, "Reading from " + from + " failed", e);
            }
        }
    }

    /**
     * Null when the stream ends first.
     */
    private byte[] readFully(int n) throws IOException {
        // input.read may return fewer bytes than asked for, so this loops until all n bytes have
        // arrived.
        byte[] buf = new byte[n];
        int off = 0;
        while (off < n) {
            int r = input.read(buf, off, n - off);
            if (r < 0) {
                return null;
            }
            off += r;
        }
        return buf;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
