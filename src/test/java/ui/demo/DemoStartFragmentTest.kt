/*
 * Drives the app under Robolectric from its launch intent to a finished demo sign-in. Each
 * activity is built from the intent the one before it started: the splash activity starts
 * MainActivity, its demo button starts InfoActivity, and there the view that clickable finds in
 * the DemoStartFragment is pressed. The test then idles the main looper until the login leaves
 * IDLE and LOGGING_IN. It then checks the new account on the backend's server, the terminal
 * readiness flag, the open database and the final BLOCKED state.
 */
package ui.demo

import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import app.remote.SignedOut
import app.remote.clickable
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.db.DataBase
import com.mividex.pinbox.mpos.ui.info.InfoActivity
import com.mividex.pinbox.mpos.ui.login.LoginViewModel
import com.mividex.pinbox.mpos.ui.main.MainActivity
import com.mividex.pinbox.mpos.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9: the welcome screen's demo button creates a sandbox account and signs in with it. */
@RunWith(RobolectricTestRunner::class)
class DemoStartFragmentTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * JUnit makes a new instance for each test, so every test gets its own SignedOut backend,
     * which stopBackend closes afterwards.
     */
    private val backend = SignedOut()
    private val server get() = backend.server

    @After
    fun stopBackend() = backend.close()

    @Test
    fun theDemoSignsInWithANewSandboxAccount() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).create().get()
        val welcome = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, welcome.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, welcome).setup().get()
        // The content frame's first child must be a LinearLayout; only its direct Button children
        // are searched, so a demo button nested any deeper would not be found.
        val buttons = (main.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout)
            .let { content -> (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<Button>() }
        assertTrue(buttons.first { it.text == main.getString(R.string.main_button_demo) }.performClick())

        val next = shadowOf(main).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, next.component!!.className)
        val info = Robolectric.buildActivity(InfoActivity::class.java, next).setup().get()
        // Idling runs the main-thread work still queued after setup, so the fragment can be looked
        // up in R.id.container.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = info.supportFragmentManager.findFragmentById(R.id.container) as DemoStartFragment
        assertTrue(clickable(fragment.requireView())!!.performClick())

        val end = System.currentTimeMillis() + 15_000
        while (fragment.loginViewModel.loginState.value.let { it == LoginViewModel.LoginState.IDLE || it == LoginViewModel.LoginState.LOGGING_IN }) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for the demo login" }
            // The sleep gives background work time between idles, and the check above fails the
            // test after fifteen seconds instead of letting it hang.
            Thread.sleep(20)
        }
        // The sandbox (read through the demo URL setting) made the account, and the app signed in
        // with it; the expired version then stops the login, as for any account.
        val demoUser = fragment.viewModel.demoUser
        assertNotNull(demoUser)
        assertNotNull(server.accounts.find(demoUser!!.email))
        assertTrue(ServerConfig.terminalReady)
        assertEquals(demoUser.email, fragment.loginViewModel.email)
        assertTrue(DataBase.instance!!.isOpen)
        assertEquals(LoginViewModel.LoginState.BLOCKED, fragment.loginViewModel.loginState.value)
    }
}
