/*
 * Tests pairing a terminal over Bluetooth through LanTerminalRig. After the rig connects, each
 * test waits until OrderRequestManager holds a terminal and then checks the one request the
 * terminal received; the first test also checks that the MAC is stored under two preference keys.
 * The second test first reaches the discover screen through Home's terminal sheet under a SignedIn
 * session, which is closed in finally whatever the outcome. The rig is closed after every test.
 */
package com.mividex.pinbox.mpos.data.managers

import androidx.preference.PreferenceManager
import app.bluetooth.discovery.TerminalDiscoverFragment
import app.remote.OrderRequestManager
import app.remote.SignedIn
import app.terminal4.TerminalOptionsFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.telbelia.sdk.mpos.service.LanTerminalRig
import com.telbelia.sdk.mpos.service.LanTerminalRig.Companion.waitFor
import com.telbelia.sdk.mpos.service.XPayGenericTransactionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payment.model.TerminalRegistry

/** 10.1: a terminal paired over Bluetooth is saved, connected and asked for its information. */
@RunWith(RobolectricTestRunner::class)
class BluetoothManagerTest {

    private val rig = LanTerminalRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun aPairedTerminalIsSavedConnectedAndAnswers() {
        rig.connectOverBluetooth()
        // Polls until the terminal's information has arrived; the next assertion reads its
        // terminalId and would otherwise meet null.
        waitFor { OrderRequestManager.terminal != null }

        assertEquals("TS000001", OrderRequestManager.terminal!!.terminalId)
        // Exactly one request, "sT", is expected: any repeated or extra query lengthens this list
        // and fails the test.
        assertEquals(listOf("sT"), rig.terminal.requests.toList())
        val prefs = PreferenceManager.getDefaultSharedPreferences(rig.app)
        assertEquals(LanTerminalRig.MAC, prefs.getString("current_device_mac", null))
        // The same MAC is read a second time through android.preference.PreferenceManager under
        // XPayGenericTransactionService.addressPrefKey.
        assertEquals(LanTerminalRig.MAC, android.preference.PreferenceManager.getDefaultSharedPreferences(rig.app)
            .getString(XPayGenericTransactionService.addressPrefKey, null))
    }

    @Test
    fun aTerminalPairedFromHomesTerminalSheetIsAskedForItsInformation() {
        val shop = SignedIn()
        try {
            TerminalRegistry.getInstance() // as the terminal service makes it at the start
            // Home's terminal sheet: connect opens the discover screen; both hear the terminal's state.
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // An await whose condition holds at once, placed between the activity's setup and the
            // lookup of the register.
            SignedIn.await { true }
            // single() fails the test unless Home holds exactly one CashRegisterFragment.
            home.supportFragmentManager.fragments.filterIsInstance<CashRegisterFragment>().single()
                .binding.toolbar.menu.performIdentifierAction(R.id.action_terminal, 0)
            // A lambda rather than a value, so each call rereads the sheet's children as they
            // change from the options page to the discover page.
            val sheet = { home.supportFragmentManager.findFragmentByTag("bottom_sheet_terminal")?.childFragmentManager?.fragments.orEmpty() }
            waitFor { sheet().firstOrNull()?.view != null }
            (sheet().single() as TerminalOptionsFragment).binding.closeButton.container.performClick()
            // The pairing below only starts once the discover fragment has a view, so that it is
            // present to hear the terminal's state.
            waitFor { sheet().any { it is TerminalDiscoverFragment && it.view != null } }

            rig.connectOverBluetooth()
            waitFor { OrderRequestManager.terminal != null }
            assertEquals(listOf("sT"), rig.terminal.requests.toList())
        } finally {
            shop.close()
        }
    }
}
