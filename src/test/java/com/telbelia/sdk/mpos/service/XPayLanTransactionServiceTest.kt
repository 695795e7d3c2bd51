/*
 * Connects the rig to a LAN terminal, sends the toggle with false, and waits for
 * OrderRequestManager.terminal to be set. The stored id and the single request the TerminalStandIn
 * recorded show that the information came from the terminal.
 */
package com.telbelia.sdk.mpos.service

import app.remote.OrderRequestManager
import com.telbelia.sdk.mpos.service.LanTerminalRig.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4: a LAN terminal at its saved address answers the app's terminal-information request. */
@RunWith(RobolectricTestRunner::class)
class XPayLanTransactionServiceTest {

    private val rig = LanTerminalRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun theSavedLanTerminalIsReachedAndItsInformationStored() {
        rig.connect()
        // Unlike online, no CONNECTED event is posted here, so this call alone produces the
        // request, and exactly one is recorded.
        OrderRequestManager.sendToggle(false)
        waitFor { OrderRequestManager.terminal != null }
        assertEquals("TS000001", OrderRequestManager.terminal!!.terminalId)
        assertEquals(listOf("sT"), rig.terminal.requests.toList())
    }
}
