/*
 * Acts on the result of a multi-permission request. When every requested permission is granted, it
 * starts high-accuracy location updates and delivers them to LocationUpdateCallback on the main
 * looper. If any permission is denied, nothing happens.
 */
package app.ui2

import android.content.Context
import android.os.Looper
import android.text.format.DateUtils
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class LocationPermissionListener(
    private val context: Context
): MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // Updates are wanted every minute but accepted as often as every 5 seconds;
            // LocationUpdateCallback removes itself after the first result.
            val locationRequest = LocationRequest.create().apply {
                interval = DateUtils.MINUTE_IN_MILLIS
                fastestInterval = DateUtils.SECOND_IN_MILLIS * 5
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(locationRequest,
                LocationUpdateCallback(context), Looper.getMainLooper()
            )
        }
    }

    /**
     * Continues the request without a rationale, so the permission flow goes on.
     */
    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?,
                                                    token: PermissionToken?) {
        // With a null token the permission flow is not continued.
        token?.continuePermissionRequest()
    }


}
