/*
 * Closes the scanner's dialog and clears its busy flag; accepting also restarts the camera on the
 * scanner's surface view holder.
 */
package app.barcode.ui

import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity

class BarcodeDialogActions(
    private val scanner: BarcodeScannerActivity,
) : ScanDialogListener {

    override fun onAccept() {
        scanner.dialog?.dismiss()
        scanner.busy = false
        scanner.startCamera(scanner.binding.surfaceView.holder)
    }

    override fun onDismiss() {
        scanner.dialog?.dismiss()
        scanner.busy = false
    }
}
