/*
 * Handles the reply to an activation request and reports a plain Outcome to the caller. When check
 * accepts the call and response, a non-null body replaces the shared AuthStore.authResponse and
 * SUCCESS is reported. A null body leaves the earlier value in place but still reports SUCCESS.
 * Any other response is passed with its code to EventLogHelper and reported as FAILURE.
 */
package app.remote

import api.service.Outcome
import app.api.response.AuthResponse
import app.logging.ApplicationLogger
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivateCallback(private val callback:(Outcome)->Unit): Callback<AuthResponse> {
    override fun onResponse(c: Call<AuthResponse>, r: Response<AuthResponse>) {
        if (check(c, r)) {
            val body = r.body()
            if (body != null) AuthStore.authResponse = body
            ApplicationLogger.instance.onLogMessage(1, "ACTIVATE", "Activate SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        } else {
            EventLogHelper.logEvent(
                r.code(),
                "Response code: ",
                ApplicationLogger.instance,
                1,
                "ACTIVATE",
                "Activate FAILED"
            )
            callback(Outcome.FAILURE)
        }
    }
    /**
     * A transport failure has no HTTP response, so the log line carries 500 as its code and the
     * Throwable itself is not recorded.
     */
    override fun onFailure(c: Call<AuthResponse>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1,
            "ACTIVATE",
            "Activate FAILED",
            "Response code: ${HttpURLConnection.HTTP_INTERNAL_ERROR}"
        )
        callback(Outcome.FAILURE)
    }
}
