/*
 * Each createClient call makes a fresh Retrofit instance with 30-second connect and 60-second read
 * timeouts and Gson conversion. Authenticated clients sign each request with the access token
 * captured when the client is made, and add an X-Contract header that is read at send time. The
 * base and demo hosts come from system properties, read on every access, and always end in a
 * slash. client, getClient, retrofit and create only forward to createClient, and export builds
 * one signed e-mail export call.
 */
package api.service

import android.os.Handler
import android.os.Looper
import app.remote.AuthStore
import app.remote.ExportLedgerCallback
import app.request.ExportRequest
import app.terminal2.ServerConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit clients for the backend REST server. The base URL is read from the system
 * property "api.base.url" (default [DEFAULT_BASE_URL]), the demo server from "api.demo.url".
 */
class Api {

    companion object {
        const val DEFAULT_BASE_URL = "https://api.payment-terminal.example/"
        const val DEFAULT_DEMO_URL = "https://sandbox.payment-terminal.example/"

        /**
         * Read on every access, so a changed property affects only the clients made afterwards;
         * Retrofit rejects a base URL without a trailing slash, hence withSlash.
         */
        @JvmStatic
        val baseUrl: String
            get() = withSlash(System.getProperty("api.base.url") ?: DEFAULT_BASE_URL)

        @JvmStatic
        val demoUrl: String
            get() = withSlash(System.getProperty("api.demo.url") ?: DEFAULT_DEMO_URL)

        /**
         * A client on [url] (the backend when null); with [auth] every request carries the access
         * token stored when the client is made as a Bearer header, and the chosen contract as X-Contract.
         */
        @JvmStatic
        @JvmOverloads
        fun createClient(auth: Boolean = true, url: String? = null): Retrofit {
            // A new OkHttp builder for each client, so interceptors never pile up across calls.
            val http = OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
            if (auth) {
                // Read when the client is made (each call makes its own): a call enqueued just before the session
                // is cleared (logout) still goes out signed.
                val token = AuthStore.authResponse?.accessToken
                // The Authorization header is added only for a non-null, non-empty token. The
                // X-Contract value is the terminal serial, or the terminal id when the serial is
                // empty. Clients made with auth false carry neither header.
                http.addInterceptor { chain ->
                    val request = if (token.isNullOrEmpty()) chain.request()
                    else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                    // The chosen site (or, with none, contract), read when the call goes out, as OrderSseConnector says it.
                    chain.proceed(request.newBuilder().header("X-Contract", ServerConfig.terminalSerial.ifEmpty { ServerConfig.terminalId }).build())
                }
            }
            // A null url means the configured backend; any given url goes through hostFor.
            return Retrofit.Builder()
                .baseUrl(if (url == null) baseUrl else hostFor(url))
                .client(http.build())
                // Answers arrive on the main thread, as Retrofit delivers them on Android.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        @JvmStatic
        @JvmOverloads
        fun client(auth: Boolean = true, url: String? = null): Retrofit = createClient(auth, url)

        @JvmStatic
        @JvmOverloads
        fun getClient(auth: Boolean = true, url: String? = null): Retrofit = createClient(auth, url)

        @JvmStatic
        @JvmOverloads
        fun retrofit(auth: Boolean = true, url: String? = null): Retrofit = createClient(auth, url)

        @JvmStatic
        @JvmOverloads
        fun create(auth: Boolean = true, url: String? = null): Retrofit = createClient(auth, url)

        /** Mails the export of ledger period [periodId] in [exportType] (e.g. CSV) to [emails]. */
        @JvmStatic
        fun export(periodId: Int, emails: List<String>, exportType: String, callback: (Outcome) -> Unit) {
            // All addresses go in one request, with an empty type list.
            val request = ExportRequest(email = emails, types = emptyList(), contentType = exportType, ledgerPeriodId = periodId)
            createClient().create(EmailApi::class.java).exportEmail(request).enqueue(ExportLedgerCallback(callback))
        }

        /** The coded demo host is read through its setting; any other URL is used as given. */
        private fun hostFor(url: String): String =
            if (withSlash(url) == DEFAULT_DEMO_URL) demoUrl else withSlash(url)

        /**
         * For example "api/v1" becomes "api/v1/", while a URL that already ends in a slash is
         * returned unchanged.
         */
        private fun withSlash(url: String): String = if (url.endsWith("/")) url else "$url/"
    }
}
