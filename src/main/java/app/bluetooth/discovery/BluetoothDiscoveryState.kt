/*
 * Stages of terminal discovery and pairing, from idle through scan completion to bonding or
 * connection failure.
 */
package app.bluetooth.discovery

enum class BluetoothDiscoveryState {
    NONE,
    DISCOVERING,
    DISCOVERING_DONE,
    BONDED_DEVICE,
    BONDING_FAILED,
    CONNECTION_ERROR
}
