// Stand-in for the event-stream client's internal stream object (the OkSse library's
// RealServerSentEvent, which ReaderCallback drives under this name; com.here.oksse holds a fuller
// stand-in): the call, the listener, the read timeout and the stream being read, each line of which
// turns into listener calls through that stand-in's line reader (RealServerSentEvent.EventLines).
package app.socket;

import com.here.oksse.RealServerSentEvent;

import okhttp3.Call;
import okhttp3.Response;
import okio.BufferedSource;

public class RealWebSocket implements WebSocket {

    public final WebSocket.Listener listener;
    public volatile Call call;
    public volatile Streams streams;
    /**
     * Only kept: nothing here applies it to source, whereas OkSse sets it as the read timeout of
     * the stream.
     */
    public final long readTimeoutMillis;
    private volatile boolean closed;

    public RealWebSocket(Call call, WebSocket.Listener listener, long readTimeoutMillis) {
        this.call = call;
        this.listener = listener;
        this.readTimeoutMillis = readTimeoutMillis;
    }

    /**
     * Tells the listener of the failure, then closes the stream: this stand-in does not reconnect.
     * Nothing is told once the stream is closed.
     */
    public static void failWebSocket(RealWebSocket webSocket, Throwable throwable, Response response) {
        if (webSocket.closed) {
            return;
        }
        // The boolean onFailure returns is ignored and the stream is closed, unlike OkSse, which
        // opens the stream again when the listener asks for a retry.
        webSocket.listener.onFailure(webSocket, throwable, response);
        webSocket.close();
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
        listener.onCancel(this);
    }

    /** The response body being read, and the event gathered from its lines so far. */
    public class Streams {
        public final BufferedSource source;
        private final RealServerSentEvent.EventLines lines = new RealServerSentEvent.EventLines(RealWebSocket.this, listener);

        public Streams(BufferedSource source) {
            this.source = source;
        }

        /** Handles one line of the stream (without its line break). */
        public void process(String line) {
            lines.process(line);
        }
    }
}
