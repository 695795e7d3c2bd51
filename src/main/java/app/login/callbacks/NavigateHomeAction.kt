/*
 * Ends the limited-mode login chain by opening the home screen, whatever outcome arrives.
 */
package app.login.callbacks

import android.content.Intent
import api.service.Outcome
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.login.LoginActivity

class NavigateHomeAction(
    private val activity: LoginActivity,
) : (Outcome) -> Unit {

    override fun invoke(outcome: Outcome) {
        val intent = Intent(activity, HomeActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts home as the root of a fresh task, which removes the
        // login screen and everything beneath it from Back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
