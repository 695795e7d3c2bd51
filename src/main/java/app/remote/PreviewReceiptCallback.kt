/*
 * Delivers a receipt preview to the caller as raw bytes. On a 2xx reply it logs success, then
 * passes the whole body read into memory, or null if there is no body. Other statuses and
 * transport failures are logged under RECEIPT and also yield null, so null covers every failure.
 */
package app.remote

import app.logging.ApplicationLogger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PreviewReceiptCallback(private val callback: (ByteArray?) -> Unit) :
    Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

        if (response.code() in 200..299) {
            ApplicationLogger.getInstance()
                .onLogMessage(
                    1,
                    "RECEIPT",
                    "Preview receipt SUCCESSFUL",
                    ""
                )
            // Success is logged before this check, so an empty body is logged as successful yet
            // hands back null. bytes() reads the entire stream at once.
            val responseBody = response.body() ?: return callback(null)
            return callback(responseBody.bytes())
        }

        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "RECEIPT",
                "Preview receipt FAILED",
                "Response code: ${response.code()}"
            )

        callback(null)
    }

    /**
     * There is no response here, so a fixed code of 500 is logged.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "RECEIPT",
                "Preview receipt FAILED",
                "Response code: 500"
            )
        callback(null)

    }
}
