/*
 * Fetches a receipt as raw bytes for the caller. A 2xx response with a body passes its bytes, and
 * every other outcome passes null after logging, so the callback runs once per reply.
 */
package app.remote

import app.logging.ApplicationLogger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ShareReceiptCallback(
    private val callback: (ByteArray?) -> Unit
) : Callback<ResponseBody> {



    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "RECEIPT",
            "Share receipt FAILED",
            "Responce code: 500"
        )
        callback(null)
    }



    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            ApplicationLogger.getInstance().onLogMessage(
                1,
                "RECEIPT",
                "Share receipt SUCCESSFUL",
                ""
            )
            val receipt = response.body()
            // A missing body is reported to the caller as null
            val delivered = if (receipt == null) null else {
                // callback returns Unit, so delivered is null only when the body is missing, and
                // that is what triggers the null call below. bytes() reads the whole body into
                // memory.
                callback(receipt!!.bytes())
            }
            if (delivered == null) {
                callback(null)
            }
            return
        }
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "RECEIPT",
            "Share receipt FAILED",
            "Response code: " + response.raw().code
        )
        callback(null)
    }
}
