/*
 * First link after the user fetch in limited-mode login: it loads limited-mode settings in a
 * GlobalScope coroutine, ignores the outcome and passes RegisterDeviceStep on as the next
 * callback.
 */
package app.login.callbacks

import api.service.Outcome
import app.remote.SettingsManager
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoadProfileStep(
    private val activity: LoginActivity,
) : (Outcome) -> Unit {

    override fun invoke(outcome: Outcome) {
        GlobalScope.launch {
            SettingsManager.limitedModeSettingsCoroutine(RegisterDeviceStep(activity))
        }
    }
}
