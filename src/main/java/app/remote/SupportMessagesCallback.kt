/*
 * Fetches support messages and hands them to the caller, or null when the request fails. Every
 * path sets SupportState.supportLoaded to true, so the flag means a reply or failure has arrived,
 * not that the messages were loaded. Rejected responses are logged with their code through
 * EventLogHelper, and transport failures with code 500.
 */
package app.remote

import app.logging.ApplicationLogger
import app.model.SupportMessage
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SupportMessagesCallback(private val callback:(SupportMessage?)->Unit): Callback<SupportMessage> {
    override fun onResponse(call: Call<SupportMessage>, response: Response<SupportMessage>) {
        if(check(call, response)){
            ApplicationLogger.instance.onLogMessage(1, "SUPPORT", "Get supportmessages SUCCESSFUL", "")
            SupportState.supportLoaded = true
            val r = response.body()
            // When an accepted response has no body, the callback is not called at all, unlike the
            // failure paths, which pass null.
            if(r!=null)callback(r)
        }
        else {
            EventLogHelper.logEvent(
                response.code(),
                "Response code: ",
                ApplicationLogger.instance,
                1,
                "SUPPORT",
                "Get supportmessages FAILED"
            )
            SupportState.supportLoaded = true
            callback(null)
        }
    }

    override fun onFailure(call: Call<SupportMessage>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "SUPPORT", "Get supportmessages FAILED", "Response code: ${HttpURLConnection.HTTP_INTERNAL_ERROR}")
        SupportState.supportLoaded  = true
        callback(null)
    }
}
