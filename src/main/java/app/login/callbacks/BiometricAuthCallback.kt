/*
 * Handles the result of the biometric prompt on the login screen. On success it opens the
 * account's encrypted preferences, reads the stored code and starts the view model's login with
 * it. Errors and failed attempts do nothing.
 */
package app.login.callbacks

import androidx.biometric.BiometricPrompt
import app.crypto.EncryptedPrefs
import app.crypto.EncryptedPrefsBuilder
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import com.mividex.pinbox.mpos.ui.login.LoginViewModel

class BiometricAuthCallback(
    private val activity: LoginActivity,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
    }

    override fun onAuthenticationFailed() {
        // no-op
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val email = activity.loginViewModel.email
        val builder = EncryptedPrefsBuilder(App.context, "${email}_encrypted_prefs", null)
        builder.useContext(App.context)
        builder.keysEncrypted = true
        builder.valuesEncrypted = true
        val encryptedPrefs = builder.build() as EncryptedPrefs
        // A missing entry or a null reads as an empty code, and login still runs with it.
        val encryptedCode = encryptedPrefs.getString("encrypted.code", "") ?: ""
        activity.loginViewModel.loginState.value = LoginViewModel.LoginState.LOGGING_IN
        activity.loginViewModel.encryptedCode = encryptedCode
        activity.loginViewModel.login()
        // The form's selected index becomes the code length; for example, a 6-character code
        // selects index 6.
        activity.binding.formView.setSelectedIndex(activity.loginViewModel.encryptedCode.length)
    }
}
