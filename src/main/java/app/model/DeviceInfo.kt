/*
 * Gathers app and device identity into a plain holder. collect creates the holder and fills a hash
 * kept in default shared preferences, then the package version fields, then the build fields. Each
 * of the last two groups runs in its own try, so a failure there leaves only those fields null.
 */
package app.model

import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import com.mividex.pinbox.mpos.App
import java.util.UUID

/**
 * Model class containing information about the device and app.
 */
class DeviceInfo {

    var applicationHash: String? = null
    var applicationVersion: String? = null
    var applicationCode: String? = null
    var device: String? = null
    var os: String? = null
    var osVersion: String? = null

    companion object {

        /**
         * Method to collect app and device info.
         */
        fun collect(context: Context): DeviceInfo {
            val deviceInfo = DeviceInfo()

            // Get a persistent application hash, generated once
            val sp = PreferenceManager.getDefaultSharedPreferences(App.context())
            // The hash is a random UUID written once with a synchronous commit, so later calls
            // return the same value until preferences are cleared; preferences come from
            // App.context(), not the passed context.
            if (!sp.contains("applicationhash")) {
                val id = UUID.randomUUID().toString()
                val editor = sp.edit()
                editor.putString("applicationhash", id)
                editor.commit()
            }
            deviceInfo.applicationHash = sp.getString("applicationhash", "") ?: ""

            // If the package lookup fails, the version fields stay null and collection goes on.
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                deviceInfo.applicationVersion = pInfo.versionName
                deviceInfo.applicationCode = pInfo.versionCode.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                deviceInfo.device = Build.MANUFACTURER + " " + Build.MODEL
                deviceInfo.os = "Android"
                deviceInfo.osVersion = Build.VERSION.RELEASE.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return deviceInfo
        }

    }

}
