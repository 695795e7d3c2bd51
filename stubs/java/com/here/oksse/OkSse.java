// Stand-in for the OkSse server-sent events client library (com.here.oksse), which no registry
// serves: opens an event stream over okhttp and hands its events to an app.socket.WebSocket.Listener.
package com.here.oksse;

import app.socket.WebSocket;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkSse {

    private final OkHttpClient client;

    public OkSse(OkHttpClient client) {
        this.client = client;
    }

    /** Starts reading the event stream of {@code request} at once, on okhttp's dispatcher thread. */
    public RealServerSentEvent newServerSentEvent(Request request, WebSocket.Listener listener) {
        RealServerSentEvent sse = new RealServerSentEvent(request, listener);
        sse.connect(client);
        return sse;
    }
}
