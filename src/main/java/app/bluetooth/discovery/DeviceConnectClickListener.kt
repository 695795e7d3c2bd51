package app.bluetooth.discovery

import android.annotation.SuppressLint
import app.listener.ClickListener
import app.model.TerminalDevice
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.data.managers.BluetoothManager
import y0.a_2

class DeviceConnectClickListener(val holder: TerminalDiscoverFragment.TerminalAdapter.TerminalViewHolder,
                                 val fragment: TerminalDiscoverFragment,
                                 val terminal: TerminalDevice,
                                 val adapter: TerminalDiscoverFragment.TerminalAdapter
): ClickListener {

    /**
     * Bluetooth permission is suppressed here; location permissions are requested before discovery
     * starts.
     */
    @SuppressLint("MissingPermission")
    override fun onClick() {
        // Ignores taps while a connection to this row is already in progress.
        if (!holder.binding.getRefreshing()) {
            fragment.selectedAddress = terminal.address
            fragment.viewModel.discovering = true
            // Discovery is cancelled before connecting or bonding, since an active scan slows the
            // connection.
            BluetoothManager.adapter?.cancelDiscovery()
            BluetoothManager.scanListener?.onStart()
            BluetoothManager.adapter?.let { adapter ->
                with(a_2.a(App.getContext()).edit()) {
                    // The MAC is saved before connecting so connectSavedDevice can find it.
                    putString("current_device_mac", terminal.address)
                    apply()
                }
                // Already bonded: connect directly
                for (device in adapter.bondedDevices) {
                    if (device.address == terminal.address) {
                        BluetoothManager.connectSavedDevice()
                        return@let
                    }
                }
                // Not bonded yet: start pairing with the discovered device
                BluetoothManager.discoveredDevices.find { device -> device.address == terminal.address }?.let {
                    // createBond is called through reflection; nothing happens if the device was
                    // never discovered.
                    Class.forName("android.bluetooth.BluetoothDevice").getMethod("createBond").invoke(it)
                }
            }
            // Rebinds rows so the selected terminal shows its refreshing state.
            adapter.notifyDataSetChanged()
        }
    }
}
