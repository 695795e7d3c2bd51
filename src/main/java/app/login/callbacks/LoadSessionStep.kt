/*
 * Last data link of the limited-mode chain: it loads terminals in a GlobalScope coroutine, ignores
 * the outcome and passes NavigateHomeAction on to leave the login screen.
 */
package app.login.callbacks

import api.service.Outcome
import app.remote.TerminalLookup
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoadSessionStep(
    private val activity: LoginActivity,
) : (Outcome) -> Unit {

    override fun invoke(outcome: Outcome) {
        GlobalScope.launch {
            TerminalLookup.callGetTerminalsLimitedModeCoroutine(NavigateHomeAction(activity))
        }
    }
}
