/*
 * Runs in two phases against the same account. First, an online product fetch fills the account's
 * local database. Then the app is "restarted": the database session is closed, auth and products
 * are cleared, and the API is pointed at an unreachable address. The remembered user types the
 * session code, the login fails with response code 500, and the user accepts limited mode from the
 * dialog. Home must then start with logging on and the product list read back from the local
 * database. tearDown resets the global logging flag and product list for the next test.
 */
package com.mividex.pinbox.mpos.ui.login

import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.convert.DatabaseSession
import app.remote.AuthStore
import app.remote.ProductManager
import app.remote.SignedIn
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 8: the server cannot be reached, so the remembered user works on from the account's local database. */
@RunWith(RobolectricTestRunner::class)
class LimitedModeTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * The prepare step gives the contract one product, so the local database should end up with
     * exactly one item.
     */
    private val session = SignedIn(prepare = { it.contract().product("Coffee", "2.50", 21, null) })

    @After
    fun tearDown() {
        session.close()
        ServerConfig.logging = false
        // Both values are global and survive the test, so they are reset here.
        ProductManager.products = mutableListOf()
    }

    @Test
    fun withTheServerUnreachableTheUserGoesOnFromTheLocalDatabase() {
        // An earlier online session left the products in the account's database.
        var fetched = false
        // The fetch is asynchronous, so a flag set by its callback is polled.
        ProductManager.instance.fetchProducts { fetched = true }
        SignedIn.await { fetched }
        // Polls the account's database until the item query returns one row, which proves the
        // products were stored locally.
        SignedIn.stored({ it.quaternaryDao.items }) { it.size == 1 }
        // The app starts again, now without a connection.
        DatabaseSession.close()
        AuthStore.authResponse = null
        ProductManager.products = mutableListOf()
        // Later API requests go to port 1 on the loopback address, so the login cannot get a
        // response from the backend.
        System.setProperty("api.base.url", "http://127.0.0.1:1/")

        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("prefs_last_logged_in_username", SignedIn.EMAIL).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).create().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val keys = mutableMapOf<String, Button>()
        // Recursively collects every button whose label is a single digit, keyed by that digit. A
        // later button with the same label would replace an earlier one.
        fun collect(v: View) {
            if (v is Button && v.text.length == 1 && v.text[0].isDigit()) keys[v.text.toString()] = v
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(login.binding.inputSection.root)
        // The main looper is idled after each press, so each digit is handled before the next one
        // is pressed.
        SignedIn.CODE.forEach { keys[it.toString()]!!.performClick(); shadowOf(Looper.getMainLooper()).idle() }

        // The login cannot reach the server: the app offers limited mode, and the user accepts.
        SignedIn.await { login.loginViewModel.loginState.value == LoginViewModel.LoginState.LOGIN_FAILED }
        // The failed connection shows up in the view model as response code 500.
        assertEquals(500, login.loginViewModel.lastResponseCode)
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(login.getString(R.string.yes), prompt.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // Accepting the dialog's positive button chooses limited mode.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        SignedIn.await { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(ServerConfig.logging)
        // The one product comes back by name, although the server was never reached after the
        // restart.
        assertEquals(listOf("Coffee"), ProductManager.products.map { it.name })
    }
}
