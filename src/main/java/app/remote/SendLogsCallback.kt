/*
 * Turns the reply to a send-logs request into SUCCESS or FAILURE for the caller and logs it under
 * the USER tag. A response that check rejects is logged with its code through EventLogHelper
 * before FAILURE is reported.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendLogsCallback(private val callback:(Outcome)->Unit): Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (check(call, response)) {
            ApplicationLogger.instance.onLogMessage(1, "USER", "Send logs SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        } else {
            EventLogHelper.logEvent(
                response.code(),
                "Response code: ",
                ApplicationLogger.instance,
                1,
                "USER",
                "Send logs FAILED"
            )
            callback(Outcome.FAILURE)
        }
    }
    /**
     * No response exists here, so the fixed code 500 is logged and the Throwable is dropped.
     */
    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "USER", "Send logs FAILED", "Response code: ${HTTP_INTERNAL_ERROR}")
        callback(Outcome.FAILURE)
    }
}
