/*
 * Handles the reply to deleting the session without touching shared state. It logs the outcome
 * under the API tag and calls the callback once: SUCCESS for any 2xx reply, FAILURE for an error
 * reply or for a call that failed without one.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteSessionCallback(
    private val callback: (Outcome) -> Unit
) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(
                1,
                "API",
                "Delete session SUCCCESSFUL",
                ""
            )
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(
                1,
                "API",
                "Delete session FAILED",
                "Response code: ${response.code()}"
            )
            callback(Outcome.FAILURE)
        }
    }

    /**
     * Reached when no HTTP reply arrived, such as on a network or conversion error, so the code in
     * the log is fixed text rather than read from a reply.
     */
    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1,
            "API",
            "Delete session FAILED",
            "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }

}
