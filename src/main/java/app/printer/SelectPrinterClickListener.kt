package app.printer

import com.mividex.pinbox.mpos.App
import app.receipt.printer.PaperSizes
import app.receipt.printer.PrinterDevice
import prefs.PreferencesHelper
import app.common.ClickListener

/**
 * Select printer click listener class
 *
 */
class SelectPrinterClickListener(
    private val fragment: PrinterSettingsFragment,
    private val printer: PrinterDevice
): ClickListener {

    /**
     * Called when a click has been detected
     *
     */
    override fun onClick() {
        // The address is saved even when the device is not in the current list; paper size and
        // selection update only if it is found.
        fragment.viewModel.run {
            printer.also { item ->
                App.appContext().also { context ->
                    val address = item.address

                    // Save address
                    PreferencesHelper.preferences(context)
                        .edit().putString("printer_address", address).apply()
                }

                // The match is by address, so the list entry, not the clicked instance, becomes
                // the selected printer.
                printerList.find { device -> device.address == item.address }?.also { device ->
                    // Paper size
                    val size = PaperSizes.sizes[device.paperSizeKey]!!.dotWidth

                    // The !! throws if the device's paperSizeKey has no entry in PaperSizes.sizes.
                    App.appContext().also { context ->
                        PreferencesHelper.preferences(context).edit().putInt("paper_size", size).apply()
                    }

                    // postValue is used, so observers update on the main thread later, not within
                    // this click.
                    selectedPrinter.postValue(device)
                    printers.postValue(printerList)
                }
            }
        }
    }
}
