/*
 * Two callbacks: one for a print that finished and one for a print that failed.
 */
package app.receipt.printer

/**
 * Told on the main thread how a print job of [PrinterPrinter.print] ended.
 */
interface PrintResultListener {
    fun onSuccess()
    fun onFailure()
}
