package com.mividex.pinbox.mpos.data.managers

import androidx.preference.PreferenceManager
import app.remote.OrderRequestManager
import com.telbelia.sdk.mpos.service.LanTerminalRig
import com.telbelia.sdk.mpos.service.LanTerminalRig.Companion.waitFor
import com.telbelia.sdk.mpos.service.XPayGenericTransactionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 10.1: a terminal paired over Bluetooth is saved, connected and asked for its information. */
@RunWith(RobolectricTestRunner::class)
class BluetoothManagerTest {

    private val rig = LanTerminalRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun aPairedTerminalIsSavedConnectedAndAnswers() {
        rig.connectOverBluetooth()
        waitFor { OrderRequestManager.terminal != null }

        assertEquals("TS000001", OrderRequestManager.terminal!!.terminalId)
        assertEquals(listOf("sT"), rig.terminal.requests.toList())
        val prefs = PreferenceManager.getDefaultSharedPreferences(rig.app)
        assertEquals(LanTerminalRig.MAC, prefs.getString("current_device_mac", null))
        assertEquals(LanTerminalRig.MAC, android.preference.PreferenceManager.getDefaultSharedPreferences(rig.app)
            .getString(XPayGenericTransactionService.addressPrefKey, null))
    }
}
