/*
 * Receives each text edit and the final save-or-cancel choice from InputDialog.
 */
package app.orderdetails

interface InputCallback {
    fun onTextEntered(text: String)
    fun onConfirmed(confirmed: Boolean)
}
