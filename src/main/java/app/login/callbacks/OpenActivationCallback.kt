/*
 * Opens the activation screen for the account typed into login and passes its email under the
 * "username" extra. The boolean answer is ignored, and the login activity is not finished.
 */
package app.login.callbacks

import android.content.Intent
import com.mividex.pinbox.mpos.ui.activate.ActivateActivity
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import app.viewmodel2.BooleanCallback

class OpenActivationCallback(
    private val activity: LoginActivity,
) : BooleanCallback {
    override fun onResult(value: Boolean) {
        val intent = Intent(activity, ActivateActivity::class.java)
        intent.putExtra("username", activity.loginViewModel.email)
        activity.startActivity(intent)
    }
}
