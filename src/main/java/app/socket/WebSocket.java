package app.socket;

import yf.b0_2;
import yf.f0_2;

public interface WebSocket {

	/** Stops the stream; the listener's onCancel follows. */
	public abstract void close();

	public static interface Listener {
		/**
		 * Callback surface for a socket; onBufferLimit and onFailure return booleans that the
		 * caller decides how to use.
		 */
		public abstract void onOpen(WebSocket WebSocket, String pro, String cle, String cert);

		public abstract boolean onBufferLimit(WebSocket WebSocket, long pro);

		/**
		 * Returns the request to send, so a listener may replace the one it is given.
		 */
		public abstract b0_2 onRequest(WebSocket WebSocket, b0_2 pro);

		public abstract void onResponse(WebSocket WebSocket, f0_2 pro);

		public abstract boolean onFailure(WebSocket WebSocket, Throwable pro, f0_2 cle);

		public abstract void onCancel(WebSocket WebSocket);

		public abstract void onMessage(WebSocket WebSocket, String pro);

	}//end of Listener
}
