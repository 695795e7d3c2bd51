/*
 * Restarts the scanner's camera on its surface view holder whenever a boolean result arrives,
 * whatever its value.
 */
package app.barcode.ui

import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity

class ScannerCallbackA(
    private val scanner: BarcodeScannerActivity,
) : BooleanCallback {

    override fun onResult(result: Boolean) {
        scanner.startCamera(scanner.binding.surfaceView.holder)
    }
}
