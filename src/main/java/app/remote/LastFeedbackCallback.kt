/*
 * Handles the reply to fetching the latest feedback settings. A 2xx reply stores a non-null body
 * in FeedbackSender.feedbackSettings and reports SUCCESS, even when the body is empty and nothing
 * is stored. Any other status or a transport failure is logged under FEEDBACK and reported as
 * FAILURE, leaving the previous settings in place.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.FeedbackRating
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LastFeedbackCallback(private val callback: (Outcome) -> Unit) : Callback<FeedbackRating?> {
    override fun onResponse(call: Call<FeedbackRating?>, response: Response<FeedbackRating?>) {
        if (response.code() in 200..299) {
            val body = response.body()
            // A null body keeps whatever settings were stored before.
            if (body != null) FeedbackSender.feedbackSettings = body
            ApplicationLogger.getInstance()
                .onLogMessage(
                    1,
                    "FEEDBACK",
                    "Get last feedback SUCCESSFUL",
                    ""
                )
            callback(Outcome.SUCCESS)
            return
        }
            ApplicationLogger.getInstance()
                .onLogMessage(
                    1,
                    "FEEDBACK",
                    "Get last feedback FAILED",
                    "Response code: ${response.code()}"
                )
        callback(Outcome.FAILURE)
        return
    }

    /**
     * The call produced no response, so it is logged with a fixed code of 500.
     */
    override fun onFailure(call: Call<FeedbackRating?>, t: Throwable) {
        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "FEEDBACK",
                "Get last feedback FAILED",
                "Response code: 500"
            )
        callback(Outcome.FAILURE)
    }
}
