/*
 * Receives a calculator's reset and its final paid and change amounts.
 */
package app.cash

interface CalculatorCallback {
    fun onReset()
    fun onAmountsUpdated(paidAmount: Long, changeAmount: Long)
}
