/*
 * Reports the outcome of a rating submission. A 2xx response, whose body is never read, gives
 * SUCCESS. A transport error or any other status is logged under FEEDBACK and gives FAILURE.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SendRatingCallback(
    private val callback: (Outcome) -> Unit
) : Callback<Void?> {



    /**
     * Handles transport errors with no HTTP reply; the 500 in the log detail is fixed text, not
     * the real cause.
     */
    override fun onFailure(call: Call<Void?>, t: Throwable) {
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "FEEDBACK",
            "Send rating FAILED",
            "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }



    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
        if (response.isSuccessful) {
            ApplicationLogger.getInstance().onLogMessage(
                1,
                "FEEDBACK",
                "Send rating SUCCESSFUL",
                ""
            )
            callback(Outcome.SUCCESS)
            return
        }
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "FEEDBACK",
            "Send rating FAILED",
            "Response code: " + response.raw().code
        )
        callback(Outcome.FAILURE)
    }
}
