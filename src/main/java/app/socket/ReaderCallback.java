package app.socket;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kg.a0_2;

import yf.e_2;
import yf.f0_2;
import yf.f_2;

/**
 * Drives a websocket from an HTTP call result: either failure path ends in failWebSocket, success
 * starts a blocking read loop on the calling thread.
 */
public class ReaderCallback implements f_2 {
	public final RealWebSocket webSocket;

	public ReaderCallback(RealWebSocket realWebSocket) {
		this.webSocket = realWebSocket;
	}

	@Override
	public void b(e_2 call, IOException exception) {
		RealWebSocket.failWebSocket(this.webSocket, exception, null);
	}

	@Override
	public void a(e_2 call, f0_2 response) {
		if (response.b()) {
			RealWebSocket realWebSocket = this.webSocket;
			// Streams must be stored on the socket before the loop, which rereads them from the
			// field each pass.
			RealWebSocket.Streams streams = realWebSocket.streams = realWebSocket.new Streams(response.g.f());
			long timeout = realWebSocket.readTimeoutMillis;
			TimeUnit unit = TimeUnit.MILLISECONDS;
			a0_2 source = streams.source;
			if (source != null) {
				source.i().g(timeout, unit);
			}
			realWebSocket.listener.onResponse(realWebSocket, response);
			// Keep reading until the call is gone or cancelled, or a read fails.
			int readMore;
			do {
				e_2 activeCall = realWebSocket.call;
				if (activeCall == null || activeCall.j()) {
					return;
				}
				RealWebSocket.Streams current = realWebSocket.streams;
				Objects.requireNonNull(current);
				try {
					// Each pass handles one read; the loop exits only when the call is cleared or
					// reports cancelled, or a read throws.
					current.process(current.source.H());
					readMore = 1;
				} catch (IOException e) {
					RealWebSocket.failWebSocket(current.this$0, e, null);
					readMore = 0;
				}
			} while (readMore != 0);
			return;
		}
		// Any response where b() is false fails the socket and passes the response along with it.
		RealWebSocket.failWebSocket(this.webSocket, new IOException(response.c), response);
	}
}
