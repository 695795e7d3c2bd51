/*
 * Link between the fetched users and the final loader: whatever the outcome, it requests ledgers
 * and passes FeaturesAndNewsLoader as their callback.
 */
package app.login.callbacks

import api.service.Outcome
import app.remote.LedgerManager
import com.mividex.pinbox.mpos.ui.login.LoginViewModel

/** Chains [LedgerManager] before the features/news batch. */
class FeaturesLoadAction(
    private val viewModel: LoginViewModel,
) : (Outcome) -> Unit {
    override fun invoke(result: Outcome) {
        LedgerManager.callGetLedgers(FeaturesAndNewsLoader(viewModel))
    }
}
