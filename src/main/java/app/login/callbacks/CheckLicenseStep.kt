/*
 * One link of the limited-mode login chain: without reading the outcome, it loads categories in a
 * GlobalScope coroutine and passes FetchAccountStep on as the next callback.
 */
package app.login.callbacks

import api.service.Outcome
import app.remote.CategoriesManager
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckLicenseStep(
    private val activity: LoginActivity,
) : (Outcome) -> Unit {

    override fun invoke(outcome: Outcome) {
        GlobalScope.launch {
            CategoriesManager.loadCategoriesLimitedCoroutine(FetchAccountStep(activity))
        }
    }
}
