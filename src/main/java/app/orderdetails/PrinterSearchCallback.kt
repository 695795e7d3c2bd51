package app.orderdetails

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import bluetooth.BluetoothPrinter
import app.receipt.printer.PrinterDevice
import app.receipt.printer.PrinterSearchListener
import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import kotlin.jvm.internal.Ref
import app.printer.PrinterSettingsFragment
import app.ui2.DialogUtils

/**
 * Finds the printer whose address matches the saved preference and prints the current order on it,
 * otherwise offers printer settings.
 */
class PrinterSearchCallback(
	private val found: Ref.BooleanRef,
	private val fragment: OrderDetailsFragment,
	private val context: Context
) : PrinterSearchListener {
	override fun onPrintersFound(printers: List<PrinterDevice>) {
		val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.appContext)
		// With no saved address the empty default is compared, so found is set only for a printer
		// that actually matches.
		val printerAddress = preferences.getString("printer_address", "") ?: ""
		val appContext = context

		for (printer in printers) {
			// Every matching printer in the list is printed to, so a duplicate address prints
			// twice.
			if (printer.address == printerAddress) {
				found.element = true
				fragment.loadingDialog?.show()
				BluetoothPrinter.print(appContext, fragment.viewModel.order,
						PrintCallback(fragment), true)
			}
		}
		// Checked after the loop so the no-printer dialog appears at most once per search.
		if (!found.element) {
			DialogUtils.showAlertDialog(
			 context,
			 fragment.getString(R.string.dialog_no_printer_selected),
			 fragment.getString(R.string.dialog_no_printer_selected_message),
			 fragment.getString(R.string.dialog_no_printer_selected_positive),
			 fragment.getString(R.string.dialog_no_printer_selected_negative),
			 listener = ConfirmListener(fragment)
		   )
		}
	}

	private class ConfirmListener(
	 private val fragment: OrderDetailsFragment
 	) : BooleanCallback {
	  override fun onResult(confirmed: Boolean) {
		  if (confirmed) {
		    // The cast fails if the hosting activity is not a BaseActivity.
		    val activity: BaseActivity = fragment.activity as BaseActivity
			activity.showFragment(PrinterSettingsFragment(),
					replace = true, addToBackStack = true, animate = true, tag = fragment.tag)
		  }
		}
	}
}
