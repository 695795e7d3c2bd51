/*
 * Thin facade whose two functions forward their arguments unchanged to PrinterPrinter and return
 * its results.
 */
package bluetooth

import android.content.Context
import app.model.Order
import app.receipt.printer.PrintResultListener
import app.receipt.printer.PrinterPrinter
import app.receipt.printer.PrinterSearchListener

/**
 * The Bluetooth receipt printer, as the order details screen calls it: the search and print of
 * [PrinterPrinter].
 */
object BluetoothPrinter {

    fun searchPrinters(context: Context, listener: PrinterSearchListener) =
        PrinterPrinter.search(context, listener)

    /**
     * order may be null; it is passed on as it is, along with showItems.
     */
    fun print(context: Context, order: Order?, listener: PrintResultListener, showItems: Boolean) =
        PrinterPrinter.print(context, order, listener, showItems)
}
