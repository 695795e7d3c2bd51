/*
 * Answers a yes/no prompt on the login screen: yes switches to limited-mode login, and no clears
 * the entered code.
 */
package app.login.callbacks

import app.convert.DatabaseSession
import app.remote.callGetUserLimitedModeCoroutine
import app.terminal2.ServerConfig
import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginPromptCallback(
    private val activity: LoginActivity,
) : BooleanCallback {
    override fun onResult(value: Boolean) {
        if (value) {
            ServerConfig.logging = true
            val email = activity.loginViewModel.email
            // The chain reads the account's local database, which the failed login did not open.
            DatabaseSession.open(email, activity.loginViewModel.encryptedCode)
            // Order of the loads: user, limited-mode settings, sites, categories, products,
            // ledgers, terminals, then the home screen. No step checks its outcome.
            GlobalScope.launch {
                callGetUserLimitedModeCoroutine(email, LoadProfileStep(activity))
            }
        } else {
            // Declining clears the code and moves the form's selection back to index 0, the start
            // of an empty code.
            activity.loginViewModel.encryptedCode = ""
            activity.binding.formView.setSelectedIndex(0)
        }
    }
}
