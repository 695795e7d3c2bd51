/*
 * Finds, bonds and connects card terminals over Bluetooth, keeping only devices whose names
 * contain MP200_ or EFT4-MP10-. scanBondedDevices reports already bonded matches to scanListener
 * and then starts discovery, whose broadcasts reach receiver. receiver reports new finds and the
 * end of discovery. When a device finishes bonding, it saves the device's MAC and calls
 * connectSavedDevice. connectSavedDevice looks the saved MAC up through TerminalRegistry,
 * activates the matching handler, picks a connection mode, and binds or resumes the terminal
 * service through the registry's ServiceConnector.
 */
package com.mividex.pinbox.mpos.data.managers

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Context.BIND_AUTO_CREATE
import android.content.Intent
import androidx.preference.PreferenceManager
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import app.device.ConnectionStatus
import intents.ServiceIntents
import app.viewmodel2.BluetoothCallback
import app.viewmodel2.BondingCallback
import app.logging.Logger2 as Logger
import payment.model.TerminalRegistry
import app.remote.OrderRequestManager
import service.ServiceConnector
import app.terminal2.ServerConfig
import app.terminal2.TransactionEventHandler
import java.util.Locale

@SuppressLint("MissingPermission")
object BluetoothManager {
    fun scanBondedDevices() {
        // Bonded devices are not added to discoveredDevices, so a later ACTION_FOUND for the same
        // device reports it a second time.
        adapter?.bondedDevices?.forEach { device ->
            if (device.name != null && (device.name?.contains("MP200_") == true || device.name?.contains("EFT4-MP10-") == true)) {
                scanListener?.onDeviceFound(device)
            }
        }
        // startDiscovery returns at once; found devices and the end of the scan arrive later
        // through receiver.
        adapter?.startDiscovery()
    }

    fun connectSavedDevice() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(App.getContext())
        val savedMac = preferences.getString("current_device_mac", "") ?: ""
        TerminalRegistry.getInstance()
        val context = App.getContext()
        // The lookup always goes through handlers[1], whatever the type of the saved device.
        for (savedDevice in TerminalRegistry.handlers[1].getDevices(context)) {
            // The last matching entry wins. selectedDevice is not cleared here, so when nothing
            // matches, an earlier selection stays in use.
            if (savedMac == savedDevice.address) {
                OrderRequestManager.selectedDevice = savedDevice
            }
        }
        val selectedDevice = OrderRequestManager.selectedDevice
        if (selectedDevice != null) {
            val settingsRegistry = TerminalRegistry.getInstance()
            // Notification settings for the connectivity channel are stored on the registry before
            // the handler is activated.
            val notificationSettings = ConnectionStatus()
            notificationSettings.contentTitle = App.getContext().getString(R.string.terminal_connectivity_title)
            notificationSettings.channelName = "Connectivity"
            notificationSettings.enabled = true
            settingsRegistry.settings = notificationSettings
            val registry = TerminalRegistry.getInstance()
            val serviceContext = App.getContext()
            val hostSettings = ServerConfig.serverEndpoints
            Logger.debug("g", "Starting external device service for $selectedDevice device with XPayHostSettings: $hostSettings")
            // BluetoothAdapter.checkBluetoothAddress accepts only upper-case hex, so the address
            // is upper-cased first.
            val deviceMac = selectedDevice.address.uppercase(Locale.getDefault())
            // activated is false for an invalid address or an IllegalStateException from the
            // handler; any other exception propagates.
            val activated = try {
                if (BluetoothAdapter.checkBluetoothAddress(deviceMac)) {
                    // The handler is picked by the device type's ordinal, and the device's
                    // hashCode is passed as its id.
                    TerminalRegistry.handlers[selectedDevice.externalDevice.ordinal].activate(serviceContext, selectedDevice.hashCode(), deviceMac)
                } else {
                    false
                }
            } catch (e: IllegalStateException) {
                Logger.error("g", "Cannot activate device ${selectedDevice.externalDevice} with MAC $deviceMac. ${e.message}")
                false
            }
            if (activated) {
                // The connector is created on first use and then reused by every later connection.
                if (registry.serviceConnector == null) {
                    registry.serviceConnector = ServiceConnector(serviceContext.applicationContext)
                }
                val connector = registry.serviceConnector!!
                Logger.debug("d", "setExternalDevice from '${connector.externalDevice}' to '$selectedDevice'. XPayHostSettings=$hostSettings")
                // connection mode depends on the device type and on whether host settings are present
                val ordinal = selectedDevice.externalDevice.ordinal
                // Worked values: ordinals 0, 1, 3 and 4 give mode 3 with host settings and mode 2
                // without; 5 and 6 give 1; any other ordinal, such as 2 or 7, gives 4.
                var mode = 3
                if (ordinal != 0 && ordinal != 1 && ordinal != 3 && ordinal != 4) {
                    if (ordinal != 5 && ordinal != 6) {
                        mode = 4
                    } else {
                        mode = 1
                    }
                } else if (hostSettings == null) {
                    mode = 2
                }
                val currentMode = connector.connectionMode
                val modeChanged: Boolean
                // A stored mode of 0 counts as unset, so the first connection always counts as
                // changed; stored 3 with computed 3 leaves modeChanged false.
                if (currentMode != 0 && currentMode == mode) {
                    modeChanged = false
                } else {
                    connector.connectionMode = mode
                    modeChanged = true
                }
                // onModeChanged runs before configure, and configure also receives the flag.
                if (modeChanged) {
                    connector.onModeChanged()
                }
                connector.configure(selectedDevice, hostSettings, modeChanged)
                connector.externalDevice = selectedDevice
                // The service is bound only once; while serviceStarted is true, later connections
                // resume the running service instead.
                if (!connector.serviceStarted) {
                    Logger.debug("d", "startService for ${connector.externalDevice}")
                    val externalDevice = connector.externalDevice
                        ?: throw IllegalStateException("No external device specified in intent. Use Intent#putExtra(TerminalTransactionService#EXTERNAL_DEVICE_NUMBER, ExternalDevicesEnum#getValue()) ")
                    if (!connector.serviceStarted) {
                        connector.serviceConnection = connector.Connection()
                        val intent = ServiceIntents.createIntent(connector.context, externalDevice.externalDevice)
                        // bindService with BIND_AUTO_CREATE creates the service if needed and
                        // reports whether binding started, and serviceStarted records that result.
                        connector.serviceStarted = connector.context.bindService(intent, connector.serviceConnection, BIND_AUTO_CREATE)
                        Logger.debug("d", String.format("initService serviceStarted = %s", connector.serviceStarted))
                    } else {
                        connector.resumeService()
                    }
                } else {
                    connector.resumeService()
                }
            }
            // These values are set whenever a device is selected, even when activation failed.
            TerminalRegistry.getInstance().terminalId = 35
            TerminalRegistry.getInstance().pendingId = 180
        }
    }

    /**
     * Receives found devices and the end of discovery; while it is null, results are dropped.
     */
    var scanListener: BluetoothCallback? = null
    val deviceStore = TransactionEventHandler()
    /**
     * Told only about bonding that ends in BOND_NONE.
     */
    var connectionListener: BondingCallback? = null

    /**
     * Null on hardware without Bluetooth; the safe calls in scanBondedDevices then do nothing.
     */
    val adapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Used only to skip addresses already reported during discovery; nothing in this object clears
     * it.
     */
    var discoveredDevices = mutableListOf<BluetoothDevice>()

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            when (action) {
                BluetoothDevice.ACTION_FOUND -> {
                    if (device?.name == null || !(device.name.contains("MP200_") || device.name.contains("EFT4-MP10-"))) return
                    // Devices are matched by address, because the same device can be broadcast
                    // several times in one scan.
                    var foundDevice = discoveredDevices.firstOrNull { it.address == device.address }
                    if (foundDevice == null) {
                        discoveredDevices.add(device)
                        scanListener?.onDeviceFound(device)
                    }
                }

                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    // The end of discovery is reported through onStart.
                    scanListener?.onStart()
                }

                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    if (device?.name == null || !(device.name.contains("MP200_") || device.name.contains("EFT4-MP10-"))) return

                    // Other states, such as BOND_BONDING, fall through with no action.
                    val bondState = device?.bondState
                    when (bondState) {
                        BluetoothDevice.BOND_NONE -> {
                            connectionListener?.onBondingFailed()
                        }
                        BluetoothDevice.BOND_BONDED -> {
                            val bondedDevice = device.address
                            val editor = PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit()
                            // The MAC must be saved before connectSavedDevice runs, because that
                            // method reads the device back from preferences.
                            editor.putString("current_device_mac", bondedDevice)
                            editor.apply()
                            connectSavedDevice()
                        }
                    }
                }
            }
        }
    }
}
