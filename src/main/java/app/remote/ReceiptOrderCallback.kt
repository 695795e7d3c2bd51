/*
 * Turns the reply to a receipt order request into SUCCESS or FAILURE for the caller and logs it
 * under the EMAIL RECEIPT tag. A response that check rejects is logged with its real code through
 * EventLogHelper. A transport failure has no response, so it is logged with the fixed code 500.
 * The Throwable is not recorded in either case.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReceiptOrderCallback(private val callback:(Outcome)->Unit): Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if(check(call, response))            {
            ApplicationLogger.instance.onLogMessage(1, "EMAIL RECEIPT", "Send receipt order SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        }
        else {
            EventLogHelper.logEvent(response.code(), "Response code: ", ApplicationLogger.instance,
                1, "EMAIL RECEIPT", "Send receipt order FAILED")
            callback(Outcome.FAILURE)
        }
    }
    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "EMAIL RECEIPT", "Send receipt order group FAILED", "Response code: ${HttpURLConnection.HTTP_INTERNAL_ERROR}")
        callback(Outcome.FAILURE)
    }
}
