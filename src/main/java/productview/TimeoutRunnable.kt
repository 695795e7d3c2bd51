/*
 * Runs a delayed collapse of a QuantitySelector and, for kind 1, may deselect the item.
 */
package productview

import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector

/**
 * Timers of a QuantitySelector; kind 0 is the reset after a pause, which collapses the selector,
 * 1 the hide after the value stayed at 0, which also tells the listener the item is deselected.
 */
class TimeoutRunnable(private val selector: QuantitySelector, private val kind: Int) : Runnable {

    override fun run() {
        // Both kinds first drop focus and the keyboard, then collapse.
        selector.clearFocusAndHideKeyboard()
        selector.animateExpanded(false)
        // The value is checked when the timer fires, so a value raised above 0 in the meantime
        // keeps the item selected.
        if (kind == 1 && selector.value == 0) {
            selector.listener?.onDeselect()
        }
    }
}
