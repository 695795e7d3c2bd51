/*
 * Uses a signed-out backend that holds one account with code 13579 to drive LoginActivity. Two
 * tests reach the screen the way the app starts: a launcher intent into SplashActivity, whose next
 * intent opens the login for the remembered e-mail. The third test reaches it from the welcome
 * screen's button, and the e-mail is typed there. Codes are entered through typeCode, which
 * presses the keypad's ten digit keys. Asynchronous results are awaited with waitFor, which keeps
 * the main looper running. A correct code must store the session and open the update blocker. A
 * wrong one must show the failure toast, clear the code, start nothing and open no database.
 */
package com.mividex.pinbox.mpos.ui.login

import android.os.Looper
import android.preference.PreferenceManager
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.blocker.AppBlockerFragment
import app.remote.Prefs
import app.remote.SignedOut
import app.remote.digitKeys
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.db.DataBase
import com.mividex.pinbox.mpos.ui.info.InfoActivity
import com.mividex.pinbox.mpos.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 2: a remembered user signs in with the access code on LoginActivity, as the start opens it. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val backend = SignedOut()
    /**
     * The getter reads the server through the backend each time, so it always refers to the server
     * that this test instance's backend owns.
     */
    private val server get() = backend.server

    @Before
    fun prepareBackend() {
        // The account is added before each test, so the backend knows this e-mail and code when
        // the login request arrives.
        server.accounts.add("owner@shop.test", "13579", "ACT-0123456789").contract().site("S1", "Shop", "T1")
    }

    @After
    fun stopBackend() = backend.close()

    /** The login screen that the start opens for the remembered user. */
    private fun openLoginFromStart(email: String): LoginActivity {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("prefs_last_logged_in_username", email).commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).create().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    /** Presses the keypad's digit buttons (the buttons the keypad binding labels "0".."9"). */
    private fun typeCode(login: LoginActivity, code: String) {
        val keys = digitKeys(login.binding.inputSection.root)
        // Exactly ten keys must be found, so a keypad change that hides or duplicates a digit
        // fails here, not during typing.
        assertEquals(10, keys.size)
        for (digit in code) {
            // performClick returns true only when a click listener handled the press, so an
            // unwired key fails the test.
            assertTrue(keys[digit.toString()]!!.performClick())
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Polls for up to 15 seconds. Idling the main looper each round delivers results posted from
     * background work, and the 20 ms sleep gives those threads time to finish. When the deadline
     * passes, check throws with the given description.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun theAccessCodeSignsInAndTheExpiredVersionOpensTheBlocker() {
        val login = openLoginFromStart("owner@shop.test")

        assertEquals("owner@shop.test", login.binding.emailView.text.toString())
        // With a remembered user the screen shows the e-mail and asks only for the access code.
        assertEquals(login.getString(R.string.login_accesscode_message), login.binding.titleView.text.toString())

        typeCode(login, "13579")
        waitFor("the blocker to open") { shadowOf(login).peekNextStartedActivity() != null }

        // The session was stored: refresh token, the code for fingerprint login, the account's database.
        val tokens = Prefs.Builder().setContext(app).setPrefsName("encrypted_prefs").build()
        // The empty default makes a missing token fail the isNotEmpty check instead of throwing.
        assertTrue(tokens.getString("refresh_token", "")!!.isNotEmpty())
        // Codes live in a separate encrypted prefs file whose name starts with the user's e-mail.
        val codes = Prefs.Builder().setContext(app).setPrefsName("owner@shop.test_encrypted_prefs").setUseEncryption(true).build()
        assertEquals("13579", codes.getString("encrypted.code", null))
        // A successful sign-in leaves the account's database open.
        assertTrue(DataBase.instance!!.isOpen)

        // The version has expired: the app opens the blocker instead of home.
        val next = shadowOf(login).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, next.component!!.className)
        assertEquals("fragment_app_need_update", next.getStringExtra("fragment_type"))
        val info = Robolectric.buildActivity(InfoActivity::class.java, next).setup().get()
        // Idling lets the activity's fragment transaction commit, so the blocker can be found in
        // its container.
        shadowOf(Looper.getMainLooper()).idle()
        val blocker = info.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(blocker is AppBlockerFragment)
        assertNotNull(blocker!!.view)
    }

    @Test
    fun aWrongCodeShowsTheLoginError() {
        val login = openLoginFromStart("owner@shop.test")
        typeCode(login, "11111")
        waitFor("the login to fail") { login.loginViewModel.loginState.value == LoginViewModel.LoginState.LOGIN_FAILED }
        // One more idle lets the toast that follows the failed state be posted.
        shadowOf(Looper.getMainLooper()).idle()

        val toast = ShadowToast.getLatestToast()
        assertNotNull(toast)
        val message = toast.view!!.findViewById<TextView>(com.karumi.dexter.R.id.message)
        assertEquals(login.getString(R.string.dialog_login_fail_message), message.text.toString())
        // The failed code is cleared, so the next attempt starts from no digits.
        assertEquals("", login.loginViewModel.code)
        // Nothing was started, so the user stays on the login screen.
        assertNull(shadowOf(login).nextStartedActivity)
        // No account database is opened when the sign-in fails.
        assertNull(DataBase.instance)
    }

    /** The login the welcome screen opens, where the e-mail is typed (the tfEmail field's content). */
    @Test
    fun onTheWelcomeScreensLoginTheTypedEmailSignsIn() {
        // The welcome screen's fourth child in the content root is the button that opens the
        // login.
        val main = Robolectric.buildActivity(com.mividex.pinbox.mpos.ui.main.MainActivity::class.java).setup().get()
        ((main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(3) as Button).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Clearing the queue makes sure the later wait only sees activities that the login itself
        // starts.
        shadowOf(login).clearNextStartedActivities()

        login.binding.tfEmail.input.setText("owner@shop.test")
        // Idling lets the typed text reach the view model before the code is entered.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("owner@shop.test", login.loginViewModel.email)
        typeCode(login, "13579")
        waitFor("the blocker to open") { shadowOf(login).peekNextStartedActivity() != null }
        // Signing in with the typed e-mail ends at the same update blocker as signing in with the
        // remembered user.
        assertEquals(InfoActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }
}
