/*
 * Closes the given export dialog when a boolean result arrives, whatever its value.
 */
package export

import app.viewmodel2.BooleanCallback

class ExportDismissListener(private val dialog: ExportRevenueFragment) : BooleanCallback {
    override fun onResult(result: Boolean) {
        dialog.dismiss()
    }
}
