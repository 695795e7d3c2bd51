/*
 * Turns the reply to a receipt order group request into SUCCESS or FAILURE for the caller and logs
 * it under the EMAIL RECEIPT tag. A rejected response is logged with its real code through
 * EventLogHelper. A transport failure is logged with the fixed code 500 instead, and its Throwable
 * is not kept.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendReceiptGroupCallback(private val callback:(Outcome)->Unit): Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if(check(call, response))            {
            ApplicationLogger.instance.onLogMessage(1, "EMAIL RECEIPT", "Send receipt order group SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        }
        else {
            EventLogHelper.logEvent(
                response.code(), "Response code: ", ApplicationLogger.instance,
                1, "EMAIL RECEIPT", "Send receipt order group FAILED"
            )
            callback(Outcome.FAILURE)
        }
    }
    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "EMAIL RECEIPT", "Send receipt order group FAILED", "Response code: ${HttpURLConnection.HTTP_INTERNAL_ERROR}")
        callback(Outcome.FAILURE)
    }
}
