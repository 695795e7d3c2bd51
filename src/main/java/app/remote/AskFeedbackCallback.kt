/*
 * Turns the server's reply on whether to ask the user for feedback into a single Boolean for the
 * caller. A 2xx reply passes on the body's askFeedback flag, or false when the body is missing.
 * Every other status and any transport failure also yield false, so the caller sees a failure and
 * "do not ask" the same way. Each path logs under FEEDBACK and then calls the callback once.
 */
package app.remote

import app.api.response.AskFeedbackResponse
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AskFeedbackCallback(private val callback: (Boolean) -> Unit) :
    Callback<AskFeedbackResponse?> {
    override fun onResponse(call: Call<AskFeedbackResponse?>, response: Response<AskFeedbackResponse?>) {
        if (response.code() in 200..299) {
            val body = response.body()
            // An empty 2xx body is treated as a successful call whose answer is no.
            if (body == null) {
                ApplicationLogger.getInstance()
                    .onLogMessage(
                        1,
                        "FEEDBACK",
                        "Ask feedback SUCCESSFUL",
                        "Ask: false"
                    )
                callback(false)
            } else {
                ApplicationLogger.getInstance()
                    .onLogMessage(
                        1,
                        "FEEDBACK",
                        "Ask feedback SUCCESSFUL",
                        "Ask: ${body.askFeedback}"
                    )
                callback(body.askFeedback)
            }
            return
        }
        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "FEEDBACK",
                "Ask feedback FAILED",
                "Response code: ${response.code()}"
            )
        callback(false)
    }

    /**
     * No response exists here, so a fixed code of 500 is logged and the caller just gets false.
     */
    override fun onFailure(call: Call<AskFeedbackResponse?>, t: Throwable) {
        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "FEEDBACK",
                "Ask feedback FAILED",
                "Response code: 500"
            )
        callback(false)
    }
}
