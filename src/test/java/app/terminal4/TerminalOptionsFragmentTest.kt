/*
 * Opens the terminal bottom sheet on a bare activity while a simulated terminal is online. The
 * test then clicks the help button of the sheet's options child fragment and checks both the
 * dialog text and the requests the terminal received. openOptions polls until the sheet has
 * attached a TerminalOptionsFragment whose view exists, so it must run after rig.online.
 */
package app.terminal4

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.remote.texts
import app.terminal3.TerminalConnectFragment
import com.mividex.pinbox.mpos.R
import com.telbelia.sdk.mpos.service.LanTerminalRig
import com.telbelia.sdk.mpos.service.LanTerminalRig.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J2: "test the terminal connection" in the terminal sheet sends a handshake and shows its outcome. */
@RunWith(RobolectricTestRunner::class)
class TerminalOptionsFragmentTest {

    private val rig = LanTerminalRig()

    @After
    fun tearDown() = rig.close()

    private fun openOptions(): TerminalOptionsFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TerminalConnectFragment().show(activity.supportFragmentManager, "bottom_sheet_terminal")
        // This is only assigned inside the polling lambda, once the child has the right type;
        // reading it before waitFor returns would throw.
        lateinit var options: TerminalOptionsFragment
        waitFor {
            val sheet = activity.supportFragmentManager.findFragmentByTag("bottom_sheet_terminal")
            val child = sheet?.childFragmentManager?.fragments?.firstOrNull()
            if (child is TerminalOptionsFragment) options = child
            // The view check matters because the binding used below is only usable once the
            // fragment has created its view.
            child is TerminalOptionsFragment && child.view != null
        }
        return options
    }

    @Test
    fun theHandshakeWithAConnectedTerminalShowsTheTerminalIsOk() {
        rig.online()

        val options = openOptions()
        assertEquals(View.VISIBLE, options.binding.helpButton.container.visibility)
        options.binding.helpButton.container.performClick()

        val ok = options.getString(R.string.dialog_test_terminal_ok)
        waitFor { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains(ok) } == true }
        // Exactly these two requests, in this order, must reach the terminal: the test button
        // sends nothing beyond them.
        assertEquals(listOf("sT", "H"), rig.terminal.requests.toList())
    }
}
