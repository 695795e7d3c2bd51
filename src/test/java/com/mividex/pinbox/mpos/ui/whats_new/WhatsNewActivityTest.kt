/*
 * Starts a BackendServer, points the app at it, seeds one "what's new" entry, and opens
 * LoginActivity for a remembered user. The first login screen must start WhatsNewActivity, whose
 * toolbar binding shows the entry's texts. A second login screen must start nothing, which shows
 * the entry was remembered as seen.
 */
package com.mividex.pinbox.mpos.ui.whats_new

import app.remote.SignedIn
import stubs.backend.BackendServer
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A remembered user's login screen asks for the newest "what's new" entry and shows it once. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewActivityTest {

    /**
     * Port 0 asks the system for any free port.
     */
    private val server = BackendServer.start(0).useForApp()
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @After
    fun tearDown() = server.close()

    private fun openLogin(): LoginActivity {
        // The selected_email extra makes this the remembered-user case, as SplashActivity routes
        // it.
        val intent = Intent(app, LoginActivity::class.java).putExtra("selected_email", SignedIn.EMAIL)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    @Test
    fun theNewEntryIsShownOnce() {
        server.whatsNew("Stock per site", "Keep track of stock in every shop.")
        val login = openLogin()
        // peek leaves the intent queued, so nextStartedActivity can still take it on the next
        // line.
        SignedIn.await { shadowOf(login).peekNextStartedActivity() != null }
        val started = shadowOf(login).nextStartedActivity
        assertEquals(WhatsNewActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(WhatsNewActivity::class.java, started).setup().get()
        // The binding is taken from the first child of the content frame, which is the activity's
        // root layout.
        val binding = androidx.databinding.DataBindingUtil.getBinding<app.databinding.ToolbarBinding5>(
            (page.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0))!!
        // The entry's heading appears in subtitle and its body text in title.
        assertEquals("Stock per site", binding.subtitle.text.toString())
        assertEquals("Keep track of stock in every shop.", binding.title.text.toString())

        val again = openLogin()
        // settle lets pending work finish before asserting that nothing started, so a late start
        // is not missed.
        SignedIn.settle()
        assertNull(shadowOf(again).peekNextStartedActivity())
    }
}
