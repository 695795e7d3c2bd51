/*
 * Starts from the launcher with one remembered user who has biometrics enabled and a code stored
 * under that user's encrypted prefs. The splash screen is followed into LoginActivity. The test
 * then reaches into the androidx biometric internals to confirm that a prompt was requested and to
 * fire the screen's own success callback. Success must sign in with the stored code, with nothing
 * typed, and then start the update blocker. tearDown closes the backend, any database session that
 * was opened, and the stored auth response.
 */
package com.mividex.pinbox.mpos.ui.login

import android.hardware.biometrics.BiometricManager as FrameworkBiometricManager
import android.preference.PreferenceManager
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.crypto.EncryptedPrefs
import app.convert.DatabaseSession
import app.remote.AuthStore
import app.remote.SignedIn
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.data.db.DataBase
import com.mividex.pinbox.mpos.ui.info.InfoActivity
import com.mividex.pinbox.mpos.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import stubs.backend.BackendServer

/** Job 3: the only remembered user signs in with the fingerprint, which unlocks the stored access code. */
@RunWith(RobolectricTestRunner::class)
class FingerprintLoginTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * The backend is started for this test instance and the app is pointed at it, so every login
     * request in the test reaches this server.
     */
    private val server = BackendServer.start(0).useForApp()

    @After
    fun tearDown() {
        server.close()
        // A database is open only if a sign-in got that far, so the session is closed only then.
        if (DataBase.instance != null) DatabaseSession.close()
        AuthStore.authResponse = null
    }

    @Test
    fun theFingerprintSignsInWithTheStoredCode() {
        // The account's code matches the one stored for fingerprint login, so the unlocked code is
        // accepted.
        server.accounts.add("owner@shop.test", "13579", "ACT0123456").contract().site("S1", "Shop", "T1")
        // One last-user entry and one remembered-user entry make this the only remembered user.
        // The flag turns biometric login on for the screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("prefs_last_logged_in_username", "owner@shop.test")
            .putStringSet("prefs_collection_username_email", setOf("owner@shop.test*Anna"))
            .putBoolean("prefs_use_biometrics", true).commit()
        EncryptedPrefs.setEncryptedCode("owner@shop.test", "13579")
        // The shadow reports that the device can authenticate, so the login screen offers the
        // fingerprint.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(FrameworkBiometricManager::class.java)).setCanAuthenticate(true)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Only create() runs on the splash. Its next started activity is the intent that the login
        // screen is built from.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).create().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertTrue(login.isBiometricLoginEnabled)

        // The prompt was asked for; the device accepts the finger and reports to the screen's callback.
        val prompt = ViewModelProvider(login)[Class.forName("androidx.biometric.BiometricViewModel") as Class<androidx.lifecycle.ViewModel>]
        // A non-null prompt info shows the screen actually asked for the fingerprint prompt.
        assertTrue(prompt.javaClass.getDeclaredField("mPromptInfo").apply { isAccessible = true }.get(prompt) != null)
        // This is the callback the login screen registered with its BiometricPrompt. Calling it
        // directly stands in for the device's report.
        val callback = prompt.javaClass.getDeclaredMethod("getClientCallback").apply { isAccessible = true }
            .invoke(prompt) as BiometricPrompt.AuthenticationCallback
        // The result is built through its only declared constructor, with a null crypto object and
        // the biometric result type.
        val result = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.single()
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        callback.onAuthenticationSucceeded(result as BiometricPrompt.AuthenticationResult)

        // The stored code signed in (no code typed); the expired version then opens the blocker.
        SignedIn.await { shadowOf(login).peekNextStartedActivity() != null }
        // A stored auth response shows the sign-in completed.
        assertTrue(AuthStore.authResponse != null)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, next.component!!.className)
        assertEquals("fragment_app_need_update", next.getStringExtra("fragment_type"))
    }
}
