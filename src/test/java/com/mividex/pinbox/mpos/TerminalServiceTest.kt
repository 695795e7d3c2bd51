/*
 * Checks that removing the app's task tears the terminal link down. With a terminal connected
 * through the rig, TerminalService is created and started, then onTaskRemoved runs. The test
 * expects four results: the registry's state cleared, the former state neither ready nor
 * subscribed to AppBus, and XPayLanTransactionService stopped. The rig is closed after each test.
 */
package com.mividex.pinbox.mpos

import bus.AppBus
import com.telbelia.sdk.mpos.service.LanTerminalRig
import com.telbelia.sdk.mpos.service.XPayLanTransactionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.model.TerminalRegistry

/** J8: swiping the app away stops the terminal's service and forgets it. */
@RunWith(RobolectricTestRunner::class)
class TerminalServiceTest {

    private val rig = LanTerminalRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun removingTheTaskStopsTheConnectedTerminalService() {
        rig.connect()
        // Taken before the service runs, since afterwards the registry's state is expected to be
        // null; the !! fails the test here if connect left no state behind.
        val transactions = TerminalRegistry.getInstance().state!!
        val service = Robolectric.buildService(TerminalService::class.java).create().startCommand(0, 1).get()

        service.onTaskRemoved(null)

        assertNull(TerminalRegistry.getInstance().state)
        assertFalse(transactions.isTerminalReady())
        assertFalse(AppBus.getBus().isSubscribed(transactions))
        assertEquals(XPayLanTransactionService::class.java.name,
            shadowOf(rig.app as android.app.Application).nextStoppedService.component!!.className)
    }
}
