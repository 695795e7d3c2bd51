/*
 * One call per send, giving a simple flag next to the detailed result.
 */
package app.receipt.printer

/**
 * Callback of one send of printer commands: success and the detailed [DetailViewModel] result.
 */
interface CashRegisterFragment2 {
    fun onStatus(success: Boolean, result: DetailViewModel)
}
