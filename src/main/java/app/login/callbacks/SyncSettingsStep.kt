/*
 * Limited-mode chain link after products: without reading the outcome, it loads ledgers in a
 * GlobalScope coroutine and passes LoadSessionStep on as the next callback.
 */
package app.login.callbacks

import api.service.Outcome
import app.remote.LedgerManager
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SyncSettingsStep(
    private val activity: LoginActivity,
) : (Outcome) -> Unit {

    override fun invoke(outcome: Outcome) {
        GlobalScope.launch {
            LedgerManager.loadLedgersLimitedCoroutine(LoadSessionStep(activity))
        }
    }
}
