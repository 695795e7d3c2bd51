/*
 * LiveData observer that turns each discovery state into one change on the fragment: the progress
 * bar's visibility, a full list redraw or the fragment's error handling.
 */
package app.menu

import android.view.View
import androidx.lifecycle.Observer
import app.bluetooth.discovery.BluetoothDiscoveryState
import app.bluetooth.discovery.TerminalDiscoverFragment

/**
 * Follows the Bluetooth discovery state of the terminal discovery screen: the progress bar while
 * scanning, a new row for each device found, and the rows reset when pairing or connecting fails.
 */
class MenuItemClickListener(private val fragment: TerminalDiscoverFragment) : Observer<BluetoothDiscoveryState> {

    override fun onChanged(value: BluetoothDiscoveryState) {
        when (value) {
            BluetoothDiscoveryState.DISCOVERING -> fragment.binding.progressBar.visibility = View.VISIBLE
            BluetoothDiscoveryState.DISCOVERING_DONE -> fragment.binding.progressBar.visibility = View.GONE
            // The whole list is redrawn instead of a single row being inserted.
            BluetoothDiscoveryState.BONDED_DEVICE -> fragment.adapter.notifyDataSetChanged()
            BluetoothDiscoveryState.BONDING_FAILED,
            BluetoothDiscoveryState.CONNECTION_ERROR -> fragment.onError()
            // NONE leaves the screen as it is.
            BluetoothDiscoveryState.NONE -> {}
        }
    }
}
