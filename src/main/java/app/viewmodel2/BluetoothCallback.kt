/*
 * Reports a scan start and each Bluetooth device that is found.
 */
package app.viewmodel2

import android.bluetooth.BluetoothDevice

interface BluetoothCallback {
    fun onStart()
    fun onDeviceFound(device: BluetoothDevice)

}
