package app.ui2

import android.content.Context
import app.model.Location
import app.remote.OrderRequestManager
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationUpdateCallback(
    private val context: Context
): LocationCallback() {

    /**
     * Stores the merchant location when a location is found.
     * Location updates are removed on the first result, since the location is only needed once.
     *
     * @param locationResult The location to update the merchant information with.
     *
     */
    override fun onLocationResult(locationResult: LocationResult) {
        // Unregistering comes first, so a single result ends the updates even when it has no location.
        LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(this)
        locationResult.lastLocation?.let {
            // Replaces the stored merchant location with the latest fix: latitude, longitude and
            // accuracy.
            OrderRequestManager.merchant = Location(it.latitude, it.longitude, it.accuracy)
        }
    }
}
