/*
 * Builds a Feedback record from the given title and message plus the app version and device
 * details read from the platform, logs the attempt, and posts it through FeedbackApi.sendLog. The
 * enqueued anonymous callback logs the result and gives the caller SUCCESS only for a 2xx
 * response, FAILURE otherwise. sendFeedback neither reads nor writes the shared feedbackSettings
 * holder.
 */
package app.remote

import android.content.pm.PackageManager
import android.os.Build
import api.service.Api
import api.service.FeedbackApi
import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Feedback
import app.model.FeedbackRating
import com.mividex.pinbox.mpos.App
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object FeedbackSender {
    var feedbackSettings: FeedbackRating? = null


    fun sendFeedback(title: String, message: String, function: (Outcome) -> Unit) {
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "FEEDBACK",
            "Sending feedback...",
            "Title: $title, Message: $message"
        )
        val feedback = Feedback()

        // If the package lookup throws NameNotFoundException, the stack trace is printed and the
        // version falls back to an empty string, so the feedback is still sent.
        val versionName: String = try {
            App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
            "";
        }
        feedback.appVersion = versionName
        feedback.platform = "Android"
        feedback.platformVersion = Build.VERSION.RELEASE
        // The device is the manufacturer and model joined by " - "; for example, maker X with
        // model Y gives "X - Y".
        feedback.device = Build.MANUFACTURER + " - " + Build.MODEL
        feedback.subject = title
        feedback.message = message
        (Api.createClient().create(
            FeedbackApi::class.java
        ) as FeedbackApi).sendLog(feedback).enqueue(object : Callback<Void> {
            // Runs for transport errors with no HTTP reply; the logged detail is the fixed 500
            // text and is not taken from t.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                ApplicationLogger.getInstance().onLogMessage(
                    1,
                    "FEEDBACK",
                    "Send feedback FAILED",
                    "Response code: 500"
                )
                function(Outcome.FAILURE)
            }

            override fun onResponse(
                call: Call<Void>,
                response: Response<Void>
            ) {
                if (response.isSuccessful) {
                    ApplicationLogger.getInstance().onLogMessage(
                        1,
                        "FEEDBACK",
                        "Send feedback SUCCESSFUL",
                        ""
                    )
                    function(Outcome.SUCCESS)
                    return
                }
                ApplicationLogger.getInstance().onLogMessage(
                    1,
                    "FEEDBACK",
                    "Send feedback FAILED",
                    "Response code: " + response.raw().code
                )
                function(Outcome.FAILURE)
            }
        })
    }
}
