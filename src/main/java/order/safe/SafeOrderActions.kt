/*
 * Confirm and add-to-order callbacks implemented by the safe order sheet.
 */
package order.safe

interface SafeOrderActions {
	fun onConfirm()
	fun onAddToOrder()
}
