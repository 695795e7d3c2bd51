/*
 * Contract between a line-based socket and its user: close stops the stream, and a Listener
 * receives the socket's open, request, response, message, buffer-limit, failure and cancel events.
 */
package app.socket;

import okhttp3.Request;
import okhttp3.Response;

public interface WebSocket {

	/** Stops the stream; the listener's onCancel follows. */
	public abstract void close();

	public static interface Listener {
		public abstract void onOpen(WebSocket WebSocket, String pro, String cle, String cert);

		public abstract boolean onBufferLimit(WebSocket WebSocket, long pro);

		public abstract Request onRequest(WebSocket WebSocket, Request pro);

		/**
		 * ReaderCallback calls this once a response succeeds, after the read timeout is set and
		 * before the first line is read.
		 */
		public abstract void onResponse(WebSocket WebSocket, Response pro);

		public abstract boolean onFailure(WebSocket WebSocket, Throwable pro, Response cle);

		public abstract void onCancel(WebSocket WebSocket);

		public abstract void onMessage(WebSocket WebSocket, String pro);

	}//end of Listener
}
