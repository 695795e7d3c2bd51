/*
 * Records the user's answer to the biometrics offer, then continues past login.
 */
package app.login.callbacks

import prefs.PreferencesHelper
import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.ui.login.LoginActivity

class BiometricPreferenceCallback(
    private val activity: LoginActivity,
) : BooleanCallback {
    override fun onResult(value: Boolean) {
        // "prefs_set_biometrics" is always true, which marks the question as answered whatever the
        // choice; "prefs_use_biometrics" holds the choice. Both edits use apply() before
        // navigateAfterLogin.
        val setPrefs = PreferencesHelper.sharedPreferences(App.context).edit()
        setPrefs.putBoolean("prefs_set_biometrics", true)
        setPrefs.apply()
        val usePrefs = PreferencesHelper.sharedPreferences(App.context).edit()
        usePrefs.putBoolean("prefs_use_biometrics", value)
        usePrefs.apply()
        activity.navigateAfterLogin()
    }
}
