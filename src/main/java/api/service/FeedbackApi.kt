/*
 * Retrofit endpoints for in-app feedback: whether to ask for a rating, the last rating given,
 * posting a rating and sending a free-text message.
 */
package api.service

import app.api.response.AskFeedbackResponse
import app.model.Feedback
import app.model.FeedbackRating
import retrofit2.Call
import retrofit2.http.*

interface FeedbackApi {

    // Tells whether the user should be asked for a rating now.
    @GET("feedback/check")
    fun checkFeedback(): Call<AskFeedbackResponse?>

    // The answer type is declared nullable, so an empty body must be handled.
    @GET("feedback/last")
    fun getLastFeedback(): Call<FeedbackRating?>

    @POST("feedback/rating")
    fun postRating(@Body rating: FeedbackRating): Call<Void?>

    // A free-text message with the app and device details attached.
    @POST("feedback")
    fun sendLog(@Body feedback: Feedback): Call<Void>

}
