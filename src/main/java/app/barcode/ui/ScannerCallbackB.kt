/*
 * Restarts the scanner's camera on its surface view holder when a boolean result arrives, ignoring
 * the value.
 */
package app.barcode.ui

import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity

class ScannerCallbackB(
    private val scanner: BarcodeScannerActivity,
) : BooleanCallback {

    override fun onResult(result: Boolean) {
        scanner.startCamera(scanner.binding.surfaceView.holder)
    }
}
