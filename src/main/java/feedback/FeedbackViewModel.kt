/*
 * Holds the chosen rating, empty for none, and a LiveData state that the fragment observes.
 */
package feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FeedbackViewModel : ViewModel() {

    var rating: String = ""

    val feedbackState: MutableLiveData<FeedbackState> =
        MutableLiveData<FeedbackState>().apply { postValue(FeedbackState.NONE) }
}
