/*
 * Collects terminals reported by BluetoothManager into an address-unique list and signals progress
 * through state. init registers this instance as both scan and connection listener on the shared
 * manager, replacing any earlier listener. onStart asks for bonded devices, or posts
 * DISCOVERING_DONE when discovering is already set.
 */
package app.bluetooth.discovery

import android.bluetooth.BluetoothDevice
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.TerminalDevice
import app.viewmodel2.BluetoothCallback
import app.viewmodel2.BondingCallback
import com.mividex.pinbox.mpos.data.managers.BluetoothManager

class TerminalDiscoverViewModel : ViewModel(), BluetoothCallback, BondingCallback {
    var discovering: Boolean = false
    val devices = ArrayList<TerminalDevice>()
    val handler = Handler()

    val state = MutableLiveData<BluetoothDiscoveryState>()

    init {
        state.value = BluetoothDiscoveryState.NONE
        BluetoothManager.scanListener = this
        BluetoothManager.connectionListener = this
    }

    override fun onStart() {
        if (!discovering) {
            BluetoothManager.scanBondedDevices()
        } else {
            state.postValue(BluetoothDiscoveryState.DISCOVERING_DONE)
        }
    }

    override fun onBondingFailed() {
        state.postValue(BluetoothDiscoveryState.BONDING_FAILED)
    }

    override fun onDeviceFound(device: BluetoothDevice) {
        // Matching by address means a repeated report for a known device adds nothing and posts no
        // state.
        var dev: TerminalDevice? = devices.firstOrNull { it.address == device.address }
        if (dev == null) {
            dev = TerminalDevice(device.name, device.address)
            devices.add(dev)
            state.postValue(BluetoothDiscoveryState.BONDED_DEVICE)
        }
    }
}
