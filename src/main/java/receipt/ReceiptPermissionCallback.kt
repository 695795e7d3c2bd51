/*
 * Turns the dialog's answer into a jump to the system's app details screen for this package.
 */
package receipt

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.ui.settings.receipt.details.ReceiptDetailsFragment

/**
 * Answer of the camera-permission explanation dialog: the settings button opens this app's system
 * settings, where the permission can be granted; closing does nothing.
 */
class ReceiptPermissionCallback(private val receiptFragment: ReceiptDetailsFragment) : BooleanCallback {

    override fun onResult(value: Boolean) {
        if (!value) return
        // A fragment that is no longer attached has no context, and the answer is then dropped
        // without starting anything.
        val context = receiptFragment.context ?: return
        // The package URI built from this app's package name makes the settings screen open on
        // this app's own page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        receiptFragment.startActivity(intent)
    }
}
