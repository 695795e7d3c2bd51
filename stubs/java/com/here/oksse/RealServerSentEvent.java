// Stand-in for the OkSse server-sent events client library (com.here.oksse), which no registry
// serves: one event stream read over okhttp, its lines read by EventLines (below).
package com.here.oksse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.socket.WebSocket;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RealServerSentEvent implements WebSocket {

    private final WebSocket.Listener listener;
    private Request request;
    private OkHttpClient client;
    private volatile Call call;
    private volatile boolean closed;
    private volatile long timeoutMillis;
    private final EventLines lines;

    RealServerSentEvent(Request request, WebSocket.Listener listener) {
        this.request = request;
        this.listener = listener;
        this.lines = new EventLines(this, listener);
    }

    void connect(OkHttpClient httpClient) {
        this.client = httpClient;
        open();
    }

    private void open() {
        Request.Builder builder = request.newBuilder().header("Accept", "text/event-stream")
                .header("Cache-Control", "no-cache");
        if (lines.lastEventId != null) {
            // After an id line with an empty value this header is sent empty, whereas the
            // event-stream format leaves it out when the last event id is empty.
            builder.header("Last-Event-ID", lines.lastEventId);
        }
        call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                fail(e, null);
            }

            @Override
            public void onResponse(Call ok, Response response) {
                if (!response.isSuccessful()) {
                    fail(new IOException("Unexpected response " + response.code()), response);
                    response.close();
                    return;
                }
                listener.onResponse(RealServerSentEvent.this, response);
                try (ResponseBody body = response.body()) {
                    if (body != null) {
                        // The stream timeout (setTimeout) bounds each wait for the next line.
                        if (timeoutMillis > 0) {
                            body.source().timeout().timeout(timeoutMillis, TimeUnit.MILLISECONDS);
                        }
                        read(new BufferedReader(new InputStreamReader(body.byteStream(), StandardCharsets.UTF_8)));
                    }
                    if (!closed) {
                        fail(new IOException("Event stream ended"), response);
                    }
                } catch (IOException e) {
                    fail(e, response);
                }
            }
        });
    }

    private void read(BufferedReader reader) throws IOException {
        // An event that the last stream ended in the middle of is not handed on.
        lines.dropEvent();
        String line;
        while (!closed && (line = reader.readLine()) != null) {
            lines.process(line);
        }
    }

    private void fail(Throwable throwable, Response response) {
        if (closed) {
            return;
        }
        // The listener decides whether the stream is opened again after the retry time.
        if (listener.onFailure(this, throwable, response)) {
            try {
                Thread.sleep(lines.retryMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            if (!closed) {
                request = listener.onRequest(this, request);
                open();
            }
        }
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        timeoutMillis = unit.toMillis(timeout);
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

    /**
     * The lines of an event stream (text/event-stream: "id:", "event:", "data:", "retry:" and ":"
     * comment lines, an empty line ends an event) turned into calls of the listener for the given
     * stream. app.socket.RealWebSocket reads its lines through this as well.
     */
    public static final class EventLines {
        private final WebSocket stream;
        private final WebSocket.Listener listener;
        private String id;
        private String event = "message";
        private final StringBuilder data = new StringBuilder();
        /** The id of the last event handed on: a stream opened again starts after it. */
        volatile String lastEventId;
        /** How long to wait before opening a failed stream again, as the listener last took it. */
        volatile long retryMillis = 3000L;

        public EventLines(WebSocket stream, WebSocket.Listener listener) {
            this.stream = stream;
            this.listener = listener;
        }

        /** Handles one line of the stream (without its line break). */
        public void process(String line) {
            if (line.isEmpty()) {
                // An empty line hands on the event gathered so far.
                if (data.length() > 0) {
                    if (id != null) {
                        lastEventId = id;
                    }
                    listener.onOpen(stream, id, event, data.toString());
                }
                dropEvent();
                return;
            }
            if (line.startsWith(":")) {
                listener.onMessage(stream, line.substring(1).trim());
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
                    // A data line with an empty value adds nothing, so an event whose data lines
                    // are all empty is dropped; the event-stream format hands it on with empty
                    // data.
                    if (data.length() > 0) {
                        data.append('\n');
                    }
                    data.append(value);
                    break;
                case "retry":
                    try {
                        // trim and parseLong also accept spaces and a sign, where the event-stream
                        // format ignores any retry value that is not only digits.
                        long retry = Long.parseLong(value.trim());
                        if (listener.onBufferLimit(stream, retry)) {
                            retryMillis = retry;
                        }
                    } catch (NumberFormatException ignored) {
                        // Not a number: the field is ignored, as the event-stream format says.
                    }
                    break;
                default:
                    break;
            }
        }

        void dropEvent() {
            // Clearing id means an event with no id line is handed on with null, whereas in the
            // event-stream format the last event id carries over to later events.
            id = null;
            event = "message";
            data.setLength(0);
        }
    }
}
