package app.printer

import com.mividex.pinbox.mpos.App
import app.receipt.printer.PrinterSearchListener
import app.receipt.printer.PrinterDevice
import prefs.PreferencesHelper

/**
 * Stores the search results and restores the saved printer selection.
 */
class PrinterListLoadedCallback(private val viewModel: PrinterSettingsViewModel):
    PrinterSearchListener {

    /**
     * Called when printer devices have been found
     *
     * @param devices: Found printer devices
     */
    override fun onPrintersFound(devices: List<PrinterDevice>) {
        // printerList is set before any lookup, so later clicks search the new list.
        viewModel.run {
            printerList = devices

            // Dispatch data set change
            printers.postValue(devices)

            // Default address
            val address = App.appContext().run {
                // A missing saved address gives an empty string; a device with an empty address
                // would then be selected.
                PreferencesHelper.preferences(this).getString("printer_address", "") ?: ""
            }

            // Find printer and update
            printerList.find { device -> device.address == address }?.also { device ->
                selectedPrinter.postValue(device)
            }
        }
    }
}
