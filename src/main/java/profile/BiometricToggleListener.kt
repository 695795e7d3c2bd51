/*
 * Flips the third settings item's highlight and saves the new state under the same key that
 * ProfileViewModel reads for biometricsEnabled.
 */
package profile

import app.databinding.SettingsFormBinding
import app.base.ClickListener
import com.mividex.pinbox.mpos.App
import prefs.PreferencesHelper

/**
 * Toggles and saves the preference for using biometric lock.
 */
class BiometricToggleListener(private val binding: SettingsFormBinding) : ClickListener {

    override fun onClick() {

        // toggle in ui
        binding.thirdItem.highlighted = !binding.thirdItem.highlighted

        // The value is read back after toggling, so the saved flag always matches what is shown.
        val enabled = binding.thirdItem.highlighted

        val preferences = PreferencesHelper
            .preferences(App.context()).edit()
        preferences.putBoolean("prefs_use_biometrics", enabled)
        preferences.apply()
    }
}
