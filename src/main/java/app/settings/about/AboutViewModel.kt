/*
 * Holds the send-logs state, starting at NONE so observers get a value immediately.
 */
package app.settings.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class AboutViewModel : ViewModel() {

    val state: MutableLiveData<SendLogsState> = MutableLiveData()

    init {
        state.setValue(SendLogsState.NONE)
    }
}
