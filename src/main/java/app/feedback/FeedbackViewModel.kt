/*
 * Holds the feedback screen's subject, message and mood as strings, all starting empty.
 */
package app.feedback

import androidx.lifecycle.ViewModel

class FeedbackViewModel : ViewModel() {
    var subject: String = ""
    var message: String = ""
    var mood: String = ""
}
