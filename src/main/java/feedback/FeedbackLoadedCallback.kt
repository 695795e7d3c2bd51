/*
 * Copies the stored rating into the view model, or an empty string if there is none, and signals
 * FEEDBACK_LOADED whatever the outcome.
 */
package feedback

import api.service.Outcome
import app.remote.FeedbackSender

class FeedbackLoadedCallback(private val viewModel: FeedbackViewModel) : (Outcome) -> Unit {
  override fun invoke(result: Outcome) {
    val feedback = FeedbackSender.feedbackSettings
    viewModel.rating = feedback?.rating ?: ""
    viewModel.feedbackState.postValue(FeedbackState.FEEDBACK_LOADED)
  }
}
