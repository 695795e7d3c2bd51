/*
 * Reports the result of creating a demo user: the callback gets the response body on success, and
 * null on a network failure or an error status.
 */
package app.remote

import app.api.response.DemoUserResponse
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DemoUserCallback(private val callback: (DemoUserResponse?) -> Unit) : Callback<DemoUserResponse> {
    override fun onFailure(call: Call<DemoUserResponse>, t: Throwable) {
        ApplicationLogger.onLogMessage(1, "DEMO", "Create demo user FAILED", "Response code: 500");
        callback(null);
    }

    override fun onResponse(call: Call<DemoUserResponse>, response: Response<DemoUserResponse>) {
        if (response.isSuccessful) {
            val casted = response.body();

            ApplicationLogger.onLogMessage(1, "DEMO", "Create demo user SUCCESSFUL", "");
            // A successful response with no body also yields null here, so callers cannot tell it
            // apart from a failure.
            callback(casted);
        } else {
            EventLogHelper.logEvent(response.code(), "Response code: ", ApplicationLogger, 1, "DEMO", "Create demo user FAILED");
            callback(null);
        }
    }
}
