/*
 * Gson-mapped flag; a missing "ask_feedback" key leaves it false.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class AskFeedbackResponse(
    @SerializedName("ask_feedback")
    val askFeedback: Boolean = false
)
