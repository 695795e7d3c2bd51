/*
 * Restarts the login through the view model whenever answered, whether the boolean is true or
 * false.
 */
package app.login.callbacks

import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.ui.login.LoginActivity

class ReloadLoginCallback(
    private val activity: LoginActivity,
) : BooleanCallback {
    override fun onResult(value: Boolean) {
        activity.loginViewModel.reloadLogin()
    }
}
