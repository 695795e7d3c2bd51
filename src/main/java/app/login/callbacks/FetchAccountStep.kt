/*
 * Limited-mode chain link after categories: without reading the outcome, it loads products in a
 * GlobalScope coroutine and passes SyncSettingsStep on as the next callback.
 */
package app.login.callbacks

import api.service.Outcome
import app.remote.ProductManager
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FetchAccountStep(
    private val activity: LoginActivity,
) : (Outcome) -> Unit {

    override fun invoke(outcome: Outcome) {
        GlobalScope.launch {
            ProductManager.instance.limitedProductsCoroutine(SyncSettingsStep(activity))
        }
    }
}
