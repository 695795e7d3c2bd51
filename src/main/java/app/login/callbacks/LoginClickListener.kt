/*
 * Click handler for two login-screen controls, with the behaviour chosen by the action code given
 * at construction.
 */
package app.login.callbacks

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import com.mividex.pinbox.mpos.ui.select_user.SelectUserActivity

class LoginClickListener(
    private val activity: LoginActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 is the user-selection control; any other value, not only 1, takes the
        // keyboard-hiding branch.
        when (action) {
            0 -> {
                // If the screen was not reached from user selection, it opens SelectUserActivity
                // for a result under request code 1001; otherwise it dispatches Back.
                if (!activity.fromSelectUser) {
                    activity.startActivityForResult(Intent(activity, SelectUserActivity::class.java), 1001)
                } else {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            else -> {
                val emailText = activity.binding.tfEmail.input
                // Focus leaves the email field and the keyboard is hidden through that field's
                // window token. Flags 0 hides the keyboard even if it was shown explicitly.
                emailText.clearFocus()
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(emailText.windowToken, 0)
            }
        }
    }
}
