/*
 * Performs one step of a QuantitySelector: it computes the next value, clamps it and applies it.
 */
package productview

import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector

/**
 * One step of a QuantitySelector, up or down, kept between 0 and the selector's limit; the new
 * value is shown and told to the listener.
 */
class CallbackRunnable(private val selector: QuantitySelector, private val isIncrement: Boolean) : Runnable {

    override fun run() {
        val next = if (isIncrement) selector.value + 1 else selector.value - 1
        // coerceIn keeps the result within 0..limit; for example, value 0 minus 1 gives -1, which
        // is applied as 0, and a value at the limit plus 1 stays at the limit.
        selector.applyValue(next.coerceIn(0, selector.limit))
    }
}
