package productview

import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector

/**
 * The delayed step of a QuantitySelector: one up (at most limit) or one down (not below 0).
 */
class CallbackRunnable(private val selector: QuantitySelector, private val isIncrement: Boolean) : Runnable {

    override fun run() {
        val value = selector.value
        if (isIncrement) {
            selector.applyValue(if (value < selector.limit) value + 1 else selector.limit)
        } else {
            selector.applyValue(if (value > 0) value - 1 else 0)
        }
    }
}
