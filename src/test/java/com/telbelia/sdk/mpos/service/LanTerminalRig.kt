package com.telbelia.sdk.mpos.service

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.device.ActiveSession
import app.remote.OrderRequestManager
import app.terminal.TerminalStateChanged
import bus.AppBus
import com.mividex.pinbox.mpos.data.managers.BluetoothManager
import intents.ServiceIntents
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import payment.model.ConnectionState
import payment.model.TerminalRegistry
import payment.model.TerminalType
import service.ServiceConnector
import stubs.terminal.TerminalStandIn

/**
 * The stand-in terminal saved as the LAN terminal and the app's terminal service bound to it the way
 * BluetoothManager.connectSavedDevice binds a selected device (nothing in the app opens a LAN
 * terminal): a ServiceConnector, its Connection and bindService for the device's ServiceIntents
 * intent. The device store is subscribed as SplashActivity subscribes it.
 */
class LanTerminalRig : AutoCloseable {

    val app: Context = ApplicationProvider.getApplicationContext()
    val terminal = TerminalStandIn()
    lateinit var connector: ServiceConnector

    fun connect(): LanTerminalRig {
        terminal.start()
        terminal.saveAsLanTerminal(app)
        AppBus.getBus().subscribe(BluetoothManager.deviceStore)
        val service = Robolectric.buildService(XPayLanTransactionService::class.java).create().get()
        shadowOf(app as android.app.Application).setComponentNameAndServiceForBindService(
            ComponentName(app, XPayLanTransactionService::class.java), service.onBind(null))
        val registry = TerminalRegistry.getInstance()
        connector = ServiceConnector(app)
        registry.serviceConnector = connector
        val device = ActiveSession(terminal.terminalId, TerminalType.LAN)
        connector.configure(device, null, true)
        connector.externalDevice = device
        connector.serviceConnection = connector.Connection()
        connector.serviceStarted = app.bindService(
            ServiceIntents.createIntent(app, TerminalType.LAN), connector.serviceConnection, Context.BIND_AUTO_CREATE)
        waitFor { registry.state?.isTerminalReady() == true }
        return this
    }

    /** Connects, then the service reports the terminal open, as it does on connecting: the device
     *  store asks for the terminal's information; returns once it is stored. */
    fun online(): LanTerminalRig {
        connect()
        val state = TerminalRegistry.getInstance().state!!
        AppBus.postSticky(TerminalStateChanged(state.externalDevice.hashCode(), state.externalDevice.externalDevice, ConnectionState.CONNECTED))
        waitFor { OrderRequestManager.terminal != null && !state.transactionInProgress }
        return this
    }

    override fun close() {
        if (::connector.isInitialized) {
            connector.transactionService.stopBackgroundServices()
            AppBus.getBus().unsubscribe(connector.transactionService)
        }
        TerminalRegistry.instance = null
        AppBus.getBus().unsubscribe(BluetoothManager.deviceStore)
        AppBus.eventBus.removeAllStickyEvents()
        OrderRequestManager.terminal = null
        OrderRequestManager.pinBoxState = null
        OrderRequestManager.orderUpdate = null
        OrderRequestManager.syncing = false
        OrderRequestManager.busy = false
        terminal.close()
    }

    companion object {
        /** Runs the main looper's posted work until the condition holds (10 s at most). */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                assertTrue("timed out", System.currentTimeMillis() < end)
                Thread.sleep(20)
            }
        }
    }
}
