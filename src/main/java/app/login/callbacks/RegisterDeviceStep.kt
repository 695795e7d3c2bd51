/*
 * Limited-mode chain link after settings: without reading the outcome, it loads sites in a
 * GlobalScope coroutine and passes CheckLicenseStep on as the next callback.
 */
package app.login.callbacks

import api.service.Outcome
import app.remote.SiteCache
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RegisterDeviceStep(
    private val activity: LoginActivity,
) : (Outcome) -> Unit {

    override fun invoke(outcome: Outcome) {
        GlobalScope.launch {
            SiteCache.getSitesLimitedCoroutine(CheckLicenseStep(activity))
        }
    }
}
