package feedback2

import androidx.lifecycle.ViewModel

/**
 * ViewModel for the feedback screen
 */
class FeedbackViewModel : ViewModel() {

    /**
     * Subject of the feedback message
     */
    var subject = ""

    /**
     * Corpus of the feedback message
     */
    var message = ""
}
