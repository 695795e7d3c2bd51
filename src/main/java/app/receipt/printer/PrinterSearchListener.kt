/*
 * Gets the whole result of one search in a single call.
 */
package app.receipt.printer

/**
 * Receives the printers a search found (see [PrinterPrinter.search]), on the main thread.
 */
interface PrinterSearchListener {
    fun onPrintersFound(printers: List<PrinterDevice>)
}
