/*
 * Reports a body-less revenue export request to the caller as SUCCESS or FAILURE and logs it under
 * EXPORT. Each branch invokes the callback once.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExportRevenueCallback(private val callback: (Outcome) -> Unit): Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {

        // With no HTTP response, the log uses a fixed 500, and the caller only learns FAILURE.
        ApplicationLogger.instance.onLogMessage(1, "EXPORT", "Export revenue FAILED", "Response code: ${500}")
        callback(Outcome.FAILURE)
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {

        if (response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(1, "EXPORT", "Export revenue SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(1, "EXPORT", "Export revenue FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE)
        }
    }
}
