/*
 * Reads lines of ASCII text from an input stream through an 8192-byte buffer, where position and
 * limit mark the unread bytes. readLine returns the text before each '\n' without one '\r' in
 * front of it, and calls fill whenever the buffer runs out. The end of the stream shows up as
 * EOFException, never as a null line. readLine and close lock on the stream, and close clears the
 * buffer so that later reads fail.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class LineReader implements Closeable {

    public final InputStream stream;
    public final Charset charset;
    public byte[] buffer;
    public int position;
    public int limit;

    public LineReader(InputStream stream, Charset charset) {
        if (charset == null) throw new NullPointerException();
        if (!charset.equals(StandardCharsets.US_ASCII)) throw new IllegalArgumentException("Unsupported encoding");

        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    /**
     * Reads into the buffer from index 0. At the end of the stream it throws EOFException and
     * leaves position and limit as they were.
     */
    public final void fill() throws IOException {
        int len = stream.read(buffer, 0, buffer.length);
        if (len == -1) {
            throw new EOFException();
        } else {
            position = 0;
            limit = len;
        }
    }

    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if (position >= limit) {
                fill();
            }

            // The line ends inside the current buffer. Example: bytes "ab\r\n" at indexes 0 to 3
            // give a string of length 2, and position becomes 4. A '\n' at position gives an empty
            // string and never looks at the byte before it.
            for (int i = position; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    String res = new String(buffer, position,
                            ((i != position && buffer[i - 1] == '\r') ? i - 1 : i) - position,
                            charset.name()
                    );
                    position = i + 1;
                    return res;
                }
            }

            // The line spans refills, so its bytes are gathered here. The override strips a
            // trailing '\r' even when it came at the end of an earlier chunk: "ab\r" followed by
            // "\n" gives "ab".
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - position + 80) {

                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buffer, position, limit - position);
                // Marks the copied bytes as used, so if fill throws, the next call refills instead
                // of copying them again. A last line with no '\n' is never returned.
                limit = -1;
                fill();

                for (int i = position; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }
}
