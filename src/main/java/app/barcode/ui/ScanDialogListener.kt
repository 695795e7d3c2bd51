/*
 * Two events a scan dialog reports back: accept or dismiss.
 */
package app.barcode.ui

interface ScanDialogListener {
    fun onAccept()
    fun onDismiss()
}
