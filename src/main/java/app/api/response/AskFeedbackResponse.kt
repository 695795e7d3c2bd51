package app.api.response

import s8.b_2

/**
 * Defaults to false when the response carries no ask_feedback field.
 */
data class AskFeedbackResponse(
    @b_2("ask_feedback")
    val askFeedback: Boolean = false
)
