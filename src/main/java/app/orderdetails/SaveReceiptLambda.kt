/*
 * Takes generated receipt bytes, closes the fragment's loading dialog and shares the bytes as a
 * PDF named after the order date.
 */
package app.orderdetails

import java.text.SimpleDateFormat
import java.util.Locale
import locale.LanguageManager
import app.ui2.DialogUtils

class SaveReceiptLambda(
	private val orderDetailsFragment: OrderDetailsFragment
) : (ByteArray?) -> Unit {

	override fun invoke(bytes: ByteArray?) {
		orderDetailsFragment.loadingDialog?.dismiss()
		val appContext = orderDetailsFragment.context
		val viewModel = orderDetailsFragment.viewModel
		// Day, month, hour and minute, so an order dated 5 March at 14:07 gives receipt_05031407.
		val format = SimpleDateFormat("ddMMHHmm", Locale(LanguageManager.language))
		val date = viewModel.order?.let { format.format(it.getParsedDate()) }
		val fileName = "receipt_" + (date ?: "xxXXXXxx")

		// The dialog is already dismissed, so it closes even when nothing is shared.
		if (appContext == null || bytes == null) {
			return
		}

		DialogUtils.sharePdfReceipt(appContext, bytes, true, fileName)
	}
}
