/*
 * Checks where the launcher start routes to. launch resolves the package's launch intent the way
 * the system would and asserts that it targets SplashActivity. It then creates that activity and
 * returns the intent the activity started before finishing. The two tests differ only in whether a
 * remembered username is stored in the default shared preferences beforehand.
 */
package com.mividex.pinbox.mpos.ui.splash

import android.content.Intent
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import com.mividex.pinbox.mpos.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app started as Android starts it: App, then the launcher activity from the MAIN/LAUNCHER intent. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * A getter, so each use fetches the application context of the running test rather than one
     * captured at construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    private fun launch(): Intent {
        // The !! fails the test if the manifest declares no launcher activity for the package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        // SplashActivity routes in onCreate and finishes; its language change also asks for a
        // recreate, which Android drops for a finishing activity, so only create() is run here.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).create().get()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun withNoRememberedUserTheStartOpensTheWelcomeScreen() {
        // With no username stored, the route goes to MainActivity.
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun aRememberedUserIsSentToLoginWithTheirEmail() {
        // commit writes synchronously, so the value is in place before launch reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("prefs_last_logged_in_username", "anna@shop.test").commit()
        val next = launch()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The remembered username is handed to LoginActivity in the selected_email extra.
        assertEquals("anna@shop.test", next.getStringExtra("selected_email"))
    }
}
