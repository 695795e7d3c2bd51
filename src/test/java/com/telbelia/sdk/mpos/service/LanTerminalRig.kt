/*
 * Brings the app's terminal stack up against a TerminalStandIn and tears it down again. connect
 * and connectOverBluetooth each register a service with the shadow application, so bindService
 * hands back its binder. connect then waits on TerminalRegistry until the terminal is ready, and
 * online adds the CONNECTED event and waits for the terminal information to be stored. close
 * resets the static state in TerminalRegistry, AppBus and OrderRequestManager, which would
 * otherwise leak between tests in the same JVM. waitFor is the polling helper the tests use to let
 * main-looper work run.
 */
package com.telbelia.sdk.mpos.service

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Intent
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
    /**
     * Set by connect or connectOverBluetooth; close checks isInitialized because a test may close
     * without connecting.
     */
    lateinit var connector: ServiceConnector

    fun connect(): LanTerminalRig {
        terminal.start()
        terminal.saveAsLanTerminal(app)
        AppBus.getBus().subscribe(BluetoothManager.deviceStore)
        val service = Robolectric.buildService(XPayLanTransactionService::class.java).create().get()
        // Registered before bindService so that the binding resolves to this already created
        // service's binder instead of creating another one.
        shadowOf(app as android.app.Application).setComponentNameAndServiceForBindService(
            ComponentName(app, XPayLanTransactionService::class.java), service.onBind(null))
        val registry = TerminalRegistry.getInstance()
        connector = ServiceConnector(app)
        // The registry holds the connector, so the service's state reaches TerminalRegistry.state,
        // which is polled below.
        registry.serviceConnector = connector
        val device = ActiveSession(terminal.terminalId, TerminalType.LAN)
        connector.configure(device, null, true)
        connector.externalDevice = device
        connector.serviceConnection = connector.Connection()
        // bindService reports whether the binding started; the result is stored in serviceStarted.
        connector.serviceStarted = app.bindService(
            ServiceIntents.createIntent(app, TerminalType.LAN), connector.serviceConnection, Context.BIND_AUTO_CREATE)
        // state may still be null; == true treats null as not ready and keeps polling.
        waitFor { registry.state?.isTerminalReady() == true }
        return this
    }

    /**
     * The stand-in as an MP200 terminal just paired: the app's bond receiver saves it as the current
     * device and connects it (BluetoothManager.connectSavedDevice, as at start, binds the service); once the
     * service's thread has opened the RFCOMM socket (Robolectric's shadow carries its bytes), the
     * stand-in serves it, or, when [serve] is false, the test plays the terminal on [socket].
     */
    fun connectOverBluetooth(serve: Boolean = true): XPayGenericTransactionService {
        val application = app as android.app.Application
        // Grants the Bluetooth runtime permissions, which newer Android versions check on
        // Bluetooth calls.
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(MAC)
        shadowOf(device).setName("MP200_" + terminal.terminalId)
        // The adapter lists the device as bonded and the device reports BOND_BONDED, so the
        // bond-state broadcast below reads as a finished pairing.
        shadowOf(adapter).setBondedDevices(setOf(device))
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        // Only subscribed when the TerminalStandIn serves; when the test plays the terminal
        // itself, the device store stays off the bus.
        if (serve) AppBus.getBus().subscribe(BluetoothManager.deviceStore)
        // Built but not created yet: its binder is registered first, and create runs only after
        // the receiver has saved the device.
        val controller = Robolectric.buildService(XPayGenericTransactionService::class.java)
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(app, XPayGenericTransactionService::class.java), controller.get().binder)
        // the pairing's end as the app's receiver hears it: the device is saved and connected
        BluetoothManager.receiver.onReceive(app, Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        shadowOf(Looper.getMainLooper()).idle()    // the binding hands the service to the terminal service
        // The !! fails if the receiver and the binding did not leave a connector in the registry.
        connector = TerminalRegistry.getInstance().serviceConnector!!
        val service = controller.create().get()     // connects to the saved address
        // The messenger is set by the terminal thread once the socket is open, so the socket can
        // only be read after this wait.
        waitFor { service.terminalThread.messenger.get() != null }
        socket = service.terminalThread.messenger.get().socket
        // The TerminalStandIn reads what the app writes through outputStreamSink and answers
        // through inputStreamFeeder, which the app reads.
        if (serve) terminal.serve(shadowOf(socket).outputStreamSink, shadowOf(socket).inputStreamFeeder)
        return service
    }

    /**
     * Set only by connectOverBluetooth; reading it after connect alone throws because it is
     * lateinit.
     */
    lateinit var socket: BluetoothSocket

    /** Connects, then the service reports the terminal open, as it does on connecting: the device
     *  store asks for the terminal's information; returns once it is stored. */
    fun online(): LanTerminalRig {
        connect()
        val state = TerminalRegistry.getInstance().state!!
        // Posted sticky, so subscribers that register later still receive it; the event's id is
        // the external device's hashCode.
        AppBus.postSticky(TerminalStateChanged(state.externalDevice.hashCode(), state.externalDevice.externalDevice, ConnectionState.CONNECTED))
        // Returns only once the terminal is stored and no transaction is still in progress.
        waitFor { OrderRequestManager.terminal != null && !state.transactionInProgress }
        return this
    }

    override fun close() {
        // The transaction service exists only through a connector, so its shutdown is skipped when
        // no connect ran.
        if (::connector.isInitialized) {
            connector.transactionService.stopBackgroundServices()
            AppBus.getBus().unsubscribe(connector.transactionService)
        }
        // Every static touched by a connection is reset, so the next test starts with no registry,
        // no sticky events and a manager that is neither busy nor syncing.
        TerminalRegistry.instance = null
        AppBus.getBus().unsubscribe(BluetoothManager.deviceStore)
        AppBus.eventBus.removeAllStickyEvents()
        OrderRequestManager.terminal = null
        OrderRequestManager.selectedDevice = null
        OrderRequestManager.pinBoxState = null
        OrderRequestManager.orderUpdate = null
        OrderRequestManager.syncing = false
        OrderRequestManager.busy = false
        // The TerminalStandIn is closed last, after the app side has stopped using it.
        terminal.close()
    }

    companion object {
        const val MAC = "00:11:22:33:44:55"

        /** Runs the main looper's posted work until the condition holds (10 s at most). */
        fun waitFor(condition: () -> Boolean) {
            // Deadline of 10_000 ms from the first call.
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                // Idling before each check lets the condition see what the posted work produced; a
                // condition already true returns after one pass with no sleep.
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                // Past the deadline this assertion fails the test with "timed out" instead of
                // looping forever.
                assertTrue("timed out", System.currentTimeMillis() < end)
                // The 20 ms pause gives background threads time between passes; a condition true
                // on the third pass returns after about 40 ms of sleeping.
                Thread.sleep(20)
            }
        }
    }
}
