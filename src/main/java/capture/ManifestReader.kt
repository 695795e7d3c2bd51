package capture

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Reads the app's own package name and the <meta-data> of its <application> element.
 */
class ManifestReader(context: Context) {

    val packageName: String = context.packageName

    /** Null when the manifest declares no meta-data or the package can't be read. */
    val metaData: Bundle? = try {
        context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
