/*
 * Watches a web socket for the outcome of an iDEAL payment. onOpen reacts only to the events
 * orderSuccess and orderFailed, and onFailure handles socket errors. Each of these closes the
 * socket, clears SessionState.initialized, sets the SessionState.settings status to 1, 0 or -1,
 * logs, and posts a MapInitRunnable to the main thread with orderSuccess, orderFailed or
 * orderPending. The other callbacks do nothing, and onRequest passes requests through unchanged.
 */
package app.remote

import android.os.Handler
import android.os.Looper
import app.logging.ApplicationLogger
import app.socket.WebSocket
import app.ui.dispatch.MapInitRunnable
import okhttp3.Request
import okhttp3.Response

internal class IdealPaymentListener : WebSocket.Listener {

    override fun onBufferLimit(webSocket: WebSocket, limit: Long): Boolean {
        return true
    }


    override fun onCancel(webSocket: WebSocket) {}


    override fun onOpen(webSocket: WebSocket?, channel: String, event: String, data: String) {
        // Any other event leaves the socket open and the session state unchanged.
        if (event == "orderSuccess") {
            webSocket?.close()
            SessionState.initialized = false
            SessionState.settings?.status = 1
            ApplicationLogger.getInstance().onLogMessage(
                1, "IDEAL", "IDeal payment SUCCESSFUL", ""
            )
            // Posting to the main looper makes MapInitRunnable run on the UI thread, whichever
            // thread delivers the event.
            Handler(Looper.getMainLooper()).post(MapInitRunnable("orderSuccess"))
        } else if (event == "orderFailed") {
            webSocket?.close()
            SessionState.initialized = false
            SessionState.settings?.status = 0
            ApplicationLogger.getInstance().onLogMessage(
                1, "IDEAL", "IDeal payment FAILED", ""
            )
            Handler(Looper.getMainLooper()).post(MapInitRunnable("orderFailed"))
        }
    }



    override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?): Boolean {
        webSocket.close()
        SessionState.initialized = false
        SessionState.settings?.status = -1
        Handler(Looper.getMainLooper()).post(MapInitRunnable("orderPending"))
        ApplicationLogger.getInstance().onLogMessage(
            1, "IDEAL", "IDeal payment ERROR", "Response code: " + response?.code
        )
        return false
    }


    override fun onMessage(webSocket: WebSocket, text: String) {}


    override fun onRequest(webSocket: WebSocket, request: Request): Request {
        return request
    }


    override fun onResponse(webSocket: WebSocket, response: Response) {}
}
