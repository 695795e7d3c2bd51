/*
 * Handles a print outcome for the order details fragment: either outcome closes its loading
 * dialog, and a failure also shows an alert.
 */
package app.orderdetails

import app.receipt.printer.PrintResultListener
import com.mividex.pinbox.mpos.R
import app.ui2.DialogUtils

class PrintCallback(
	private val fragment: OrderDetailsFragment
) : PrintResultListener {

	@Override
	override fun onSuccess() {
		fragment.loadingDialog?.dismiss()
 }

	@Override
	override fun onFailure() {
		fragment.loadingDialog?.dismiss()
		// A detached fragment cannot resolve strings, so the alert is skipped.
		if (!fragment.isAdded) return
		DialogUtils.showAlertDialog(
		 fragment.context,
		 fragment.getString(R.string.print_failed_title),
		 fragment.getString(R.string.print_failed_message),
		 fragment.getString(R.string.action_ok)
		)
	}
}
