package app.remote

import app.model.Order
import app.terminal2.ServerConfig
import com.here.oksse.OkSse
import locale.LanguageManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * OrderSseConnector — opens an SSE (Server-Sent Events) stream for a given order
 * once the order carries its QR code data.
 */
object OrderSseConnector : (Order?) -> Unit {

    /**
     * Does nothing for null, and cancels the session when either QR field is null or empty.
     */
    override fun invoke(order: Order?) {
        if (order == null) return

        // Guard: QR URL and QR ID must be present — otherwise SSE cannot start
        if (order.qrCodeUrl == null || order.qrCodeUrl?.isEmpty() == true ||
            order.qrCodeId == null || order.qrCodeId?.isEmpty() == true
        ) {
            SessionState.initialized = false
            SessionState.store?.onCancel()
            return
        }

        SessionState.settings = order
        // The non-null assertion holds because the guard above returned on a null URL.
        SessionState.store?.onText(order.qrCodeUrl!!)

        val orderId = order.id

        // terminalReady true selects the sandbox host, false the production host.
        val baseUrl = when (ServerConfig.terminalReady) {
            true  -> "https://sandbox.rspin.nl/smartpin/v3/"
            false -> "https://production.rspin.nl/smartpin/v3/"
        }
            // The host set in "sse.sandbox.url" / "sse.production.url" stands in for the one above.
            .let { System.getProperty(if (ServerConfig.terminalReady) "sse.sandbox.url" else "sse.production.url") ?: it }

        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.readTimeout(154L, TimeUnit.SECONDS)

        val initializeResponse = AuthStore.authResponse
        // With no auth response the header is sent as "Bearer " with an empty token.
        val accessToken = initializeResponse?.accessToken ?: ""

        val request = Request.Builder()
            .url(baseUrl + "sse/order/" + orderId)
            .addHeader("Authorization", "Bearer $accessToken")
            .addHeader("X-Contract", ServerConfig.terminalSerial)
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept-Language", LanguageManager.currentLanguage)
            .build()

        // IdealPaymentListener receives the events of the stream
        val sse = OkSse(clientBuilder.build()).newServerSentEvent(request, IdealPaymentListener())
        SessionState.config = sse
        // The stream timeout of 180 s exceeds the 154 s read timeout set on the client.
        sse.setTimeout(180L, TimeUnit.SECONDS)
    }
}
