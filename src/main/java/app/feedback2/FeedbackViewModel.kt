/*
 * Builds a FeedbackRating from the given rating string plus the device's OS, OS version and app
 * version, logs it and posts it asynchronously through FeedbackApi. The response goes to
 * SendRatingCallback wrapping SubmitCallback, whose invoke has an empty body, so the Outcome is
 * not acted on here.
 */
package app.feedback2

import com.mividex.pinbox.mpos.App

import api.service.Api
import api.service.FeedbackApi
import api.service.Outcome

import app.logging.ApplicationLogger
import app.model.DeviceInfo
import app.model.FeedbackRating
import app.remote.SendRatingCallback

import androidx.lifecycle.ViewModel

class FeedbackViewModel : ViewModel() {

    /**
     * Send the rating together with the operating system and app version of the device.
     */
    fun sendRating(rating: String) {
        val deviceInfo = DeviceInfo.collect(App.getContext())

        val request = FeedbackRating(
                rating = rating,
                operatingSystem = deviceInfo.os,
                operatingSystemVersion = deviceInfo.osVersion,
                appVersion = deviceInfo.applicationVersion
        )

        val callback = SubmitCallback

        ApplicationLogger.onLogMessage(1, "FEEDBACK", "Sending rating...", "Rating: ${request.rating}")
        // A new client is built on every call, and the request is enqueued, so sendRating returns
        // before any response arrives.
        val api = Api.createClient()
        api.create(FeedbackApi::class.java)
                .postRating(request)
                .enqueue(SendRatingCallback(callback))
    }

    object SubmitCallback: Function1<Outcome, Unit> {
        override fun invoke(p1: Outcome) { }
    }
}
