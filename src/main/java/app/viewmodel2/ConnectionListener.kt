/*
 * Callbacks for connected, retry, error and disconnected connection events.
 */
package app.viewmodel2

interface ConnectionListener {
    fun onConnected()
    fun onRetry()
    fun onError()
    fun onDisconnected()
}
