package app.settings.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.p_2

/**
 * Holds the send state; it survives configuration changes, so a running upload still reports its
 * result.
 */
class AboutViewModel : ViewModel() {

    val state: p_2<SendLogsState> = p_2()

    init {
        // Starts in NONE so the first observer sees a defined state.
        state.j(SendLogsState.NONE)
    }
}
