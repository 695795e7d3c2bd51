/*
 * The value is computed from the active network on every read and is never cached.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.mividex.pinbox.mpos.App

/**
 * Whether the device has a network with internet access right now. A card payment whose order
 * could not be stored is still sent to the terminal when this is true, and reported as
 * BACKEND_OFFLINE when it is false.
 */
object NetworkLocationStorage {

    val enabled: Boolean
        get() {
            val manager = App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
            // No active network gives false.
            val network = manager.activeNetwork ?: return false
            val capabilities = manager.getNetworkCapabilities(network) ?: return false
            // The INTERNET capability means the network is meant to reach the internet; it does
            // not prove that the network has been validated.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
}
