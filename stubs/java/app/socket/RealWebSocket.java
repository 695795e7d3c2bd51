// Stand-in for the event-stream client's internal stream object (the OkSse library's
// RealServerSentEvent, which ReaderCallback drives under this name; com.here.oksse holds a fuller
// stand-in): the call, the listener, the read timeout and the stream being read, each line of which
// (text/event-stream: "id:", "event:", "data:", "retry:", ":" comments, an empty line ends an event)
// turns into listener calls.
package app.socket;

import okhttp3.Call;
import okhttp3.Response;
import okio.BufferedSource;

public class RealWebSocket implements WebSocket {

    public final WebSocket.Listener listener;
    public volatile Call call;
    public volatile Streams streams;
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
        private String id;
        private String event = "message";
        private final StringBuilder data = new StringBuilder();

        public Streams(BufferedSource source) {
            this.source = source;
        }

        /** Handles one line of the stream (without its line break). */
        public void process(String line) {
            if (line.isEmpty()) {
                if (data.length() > 0) {
                    listener.onOpen(RealWebSocket.this, id, event, data.toString());
                }
                id = null;
                event = "message";
                data.setLength(0);
                return;
            }
            if (line.startsWith(":")) {
                listener.onMessage(RealWebSocket.this, line.substring(1).trim());
                return;
            }
            int colon = line.indexOf(':');
            String field = colon < 0 ? line : line.substring(0, colon);
            String value = colon < 0 ? "" : line.substring(colon + 1);
            if (value.startsWith(" ")) {
                value = value.substring(1);
            }
            switch (field) {
                case "id":
                    id = value;
                    break;
                case "event":
                    event = value;
                    break;
                case "data":
                    if (data.length() > 0) {
                        data.append('\n');
                    }
                    data.append(value);
                    break;
                case "retry":
                    try {
                        listener.onBufferLimit(RealWebSocket.this, Long.parseLong(value.trim()));
                    } catch (NumberFormatException ignored) {
                        // Not a number: the field is ignored, as the event-stream format says.
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
