/*
 * Feeds key events into a ChangeCalculator: loading clears its amount and reports a reset,
 * progress appends digits, and done reports the amount and its difference from payAmount.
 */
package app.cash

import app.viewmodel2.StateListener
import com.mividex.pinbox.mpos.ui.payment.cash.ChangeCalculator

class CalculatorKeyListener(private val calculator: ChangeCalculator) : StateListener {
    override fun onLoading() {
        calculator.exceedsPayAmount = false
        calculator.amount = 0
        calculator.updateChange()
        calculator.listener?.onReset() ?:Unit
    }

    override fun onProgress(i: Int) {
        // Negative keys and amounts that already have 7 digits are ignored, so an amount of 12
        // followed by key 5 becomes 125.
        if (i < 0 || calculator.amount.toString().length >= 7) {
            //Do nothing
        } else {
            calculator.amount = (calculator.amount.toString() + i).toLong()
        }

        calculator.updateChange()
    }

    override fun onDone() {
        calculator.listener?.onAmountsUpdated(calculator.amount, calculator.amount - calculator.payAmount) ?: Unit
    }
}
