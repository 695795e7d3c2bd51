/*
 * Holds printer settings state. It keeps the found printers as a plain list and as LiveData,
 * starting empty. The selected printer is LiveData with no initial value. Auto-print is a flag.
 */
package app.printer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mividex.pinbox.mpos.App
import app.receipt.printer.PrinterDevice
import prefs.PreferencesHelper

class PrinterSettingsViewModel: ViewModel() {

    // Selected printer
    @JvmField val selectedPrinter: MutableLiveData<PrinterDevice> = MutableLiveData<PrinterDevice>()

    // Printer list
    val printers: MutableLiveData<List<PrinterDevice>> =
        MutableLiveData<List<PrinterDevice>>().apply { value = listOf() }

    // Auto printing
    var autoPrint: Boolean = App.appContext().run {
        // Read once from preferences when the view model is created, defaulting to false; the
        // fragment writes later toggles back.
        PreferencesHelper.preferences(this).getBoolean("use_auto_print", false)
    }

    // Found printers
    var printerList: List<PrinterDevice> = listOf()
}
