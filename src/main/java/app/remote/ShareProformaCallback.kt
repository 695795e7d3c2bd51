/*
 * Delivers a shared proforma document as raw bytes. A 2xx reply logs success and passes the body
 * read into memory, or null when the body is missing. Other statuses and transport failures are
 * logged under PROFORMA and also give null, so the caller cannot tell an empty reply from a
 * failure.
 */
package app.remote

import app.logging.ApplicationLogger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ShareProformaCallback(
    private val callback: (ByteArray?) -> Unit
) : Callback<ResponseBody?> {
    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        if (response.code() in 200..299) {
            ApplicationLogger.getInstance()
                .onLogMessage(
                    1,
                    "PROFORMA",
                    "Share proforma SUCCESSFUL",
                    ""
                )
            // bytes() loads the whole body at once. Success has already been logged even when this
            // returns null.
            val body = response.body() ?: return callback(null)
            return callback(body.bytes())
        }
        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "PROFORMA",
                "Share proforma FAILED",
                "Responce code: ${response.code()}"
            )
        callback(null)
    }

    /**
     * No response exists here, so a fixed code of 500 goes into the log.
     */
    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "PROFORMA",
                "Share proforma FAILED",
                "Responce code: 500"
            )
        callback(null)
    }
}
