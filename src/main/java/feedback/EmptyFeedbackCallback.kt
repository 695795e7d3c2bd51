/*
 * Discards the outcome of a rating post, so sending never reacts to it.
 */
package feedback

import api.service.Outcome

object EmptyFeedbackCallback : (Outcome) -> Unit {
  override fun invoke(result: Outcome) {}
}
