/*
 * Passes the parsed response of a what's-new request to the caller, or null on a non-2xx status or
 * a transport error. A 2xx response without a body also yields null, so null alone does not show
 * which case occurred.
 */
package app.remote

import app.api.response.WhatsNewResponse
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WhatsNewCallback(private val callback: (WhatsNewResponse?) -> Unit): Callback<WhatsNewResponse> {
    override fun onFailure(call: Call<WhatsNewResponse>, t: Throwable) {

        ApplicationLogger.instance.onLogMessage(1, "WHATSNEW", "Get whatsnew FAILED", "Response code: ${500}")
        callback(null)
    }

    override fun onResponse(call: Call<WhatsNewResponse>, response: Response<WhatsNewResponse>) {

        if (response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(1, "WHATSNEW", "Get whatsnew SUCCESSFUL", "")
            callback(response.body())
        } else {
            ApplicationLogger.instance.onLogMessage(1, "WHATSNEW", "Get whatsnew FAILED", "Response code: ${response.code()}")
            callback(null)
        }
    }
}
