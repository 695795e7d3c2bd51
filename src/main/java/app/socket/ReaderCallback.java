/*
 * OkHttp callback that turns the HTTP response of a RealWebSocket's call into a stream of text
 * lines. On success it wraps the body source in a Streams object stored on the socket, applies the
 * socket's read timeout, tells the listener, then reads UTF-8 lines one at a time and passes each
 * to Streams.process. Network failures, read errors and unsuccessful responses all end in
 * RealWebSocket.failWebSocket, the last one with the response attached.
 */
package app.socket;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okio.BufferedSource;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ReaderCallback implements Callback {
	public final RealWebSocket webSocket;

	public ReaderCallback(RealWebSocket realWebSocket) {
		this.webSocket = realWebSocket;
	}

	@Override
	public void onFailure(Call call, IOException exception) {
		RealWebSocket.failWebSocket(this.webSocket, exception, null);
	}

	@Override
	public void onResponse(Call call, Response response) {
		if (response.isSuccessful()) {
			RealWebSocket realWebSocket = this.webSocket;
			RealWebSocket.Streams streams = realWebSocket.streams = realWebSocket.new Streams(response.body().source());
			long timeout = realWebSocket.readTimeoutMillis;
			TimeUnit unit = TimeUnit.MILLISECONDS;
			BufferedSource source = streams.source;
			if (source != null) {
				// The timeout is set on the source before reading, so a read that blocks past
				// readTimeoutMillis fails with an IOException and ends the loop below.
				source.timeout().timeout(timeout, unit);
			}
			realWebSocket.listener.onResponse(realWebSocket, response);
			// Keep reading until the call is gone or cancelled, or a read fails.
			int readMore;
			do {
				// Read again on every pass so that clearing or cancelling the call stops reading
				// before the next line.
				Call activeCall = realWebSocket.call;
				if (activeCall == null || activeCall.isCanceled()) {
					return;
				}
				RealWebSocket.Streams current = realWebSocket.streams;
				Objects.requireNonNull(current);
				try {
					// readUtf8LineStrict throws an EOFException, an IOException, when the stream
					// ends without a final newline, so the end of the body is also reported
					// through failWebSocket.
					current.process(current.source.readUtf8LineStrict());
					readMore = 1;
				} catch (IOException e) {
					RealWebSocket.failWebSocket(realWebSocket, e, null);
					readMore = 0;
				}
			} while (readMore != 0);
			return;
		}
		// Any unsuccessful response fails the socket and passes the response along with it.
		RealWebSocket.failWebSocket(this.webSocket, new IOException(response.message()), response);
	}
}
