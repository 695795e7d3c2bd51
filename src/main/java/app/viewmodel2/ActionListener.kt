/*
 * Declares four callbacks: cancel, text entry, confirm and reset.
 */
package app.viewmodel2

interface ActionListener {
    fun onCancel()
    fun onText(value :String)
    fun onConfirm()
    fun onReset()
}
