/*
 * Signs in, opens SettingsFragment in HomeActivity, clicks the app bar and checks the outcome of
 * logout. The stored auth response and the database must be cleared, and LoginActivity must start
 * with the remembered email. The server must also reject the old token. The remembered username is
 * written to preferences and the token saved before the click, because both are read after logout.
 */
package app.ui.settings

import android.preference.PreferenceManager
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.DemoModeBinding
import app.remote.AuthStore
import app.remote.SignedIn
import app.remote.clickable
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.data.db.DataBase
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 10: log out from the settings, back to the login of the remembered user. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private val session = SignedIn()

    @After
    fun tearDown() = session.close()

    @Test
    fun logOutEndsTheSessionAndReturnsToLogin() {
        val app = ApplicationProvider.getApplicationContext<App>()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("prefs_last_logged_in_username", SignedIn.EMAIL).commit()
        // Saved first, because AuthStore.authResponse is null after logout and the server check
        // below still needs this token.
        val token = AuthStore.authResponse!!.accessToken
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val settings = SettingsFragment()
        home.showFragment(settings, clearBackStack = true)
        SignedIn.await { settings.view != null }
        // Drops activities started while the home screen came up, so nextStartedActivity below is
        // the one that logout starts.
        shadowOf(home).clearNextStartedActivities()

        clickable(DataBindingUtil.getBinding<DemoModeBinding>(settings.requireView())!!.menu.appBar.root)!!.performClick()

        assertNull(AuthStore.authResponse)
        assertNull(DataBase.instance)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals(SignedIn.EMAIL, next.getStringExtra("selected_email"))
        // The server ended the session: its token no longer opens anything.
        SignedIn.await {
            // The request runs off the main thread, and await keeps retrying until the server
            // answers 401.
            SignedIn.offMain {
                (URL(session.server.url + "users").openConnection() as HttpURLConnection).run {
                    setRequestProperty("Authorization", "Bearer $token"); responseCode
                }
            } == 401
        }
    }
}
