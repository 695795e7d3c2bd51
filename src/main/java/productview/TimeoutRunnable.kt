package productview

import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector

/**
 * Timers of a QuantitySelector: kind 0 closes the keyboard and collapses the selector once it has
 * been left alone; kind 1 tells the listener that a quantity left at 0 is deselected.
 */
class TimeoutRunnable(private val selector: QuantitySelector, private val kind: Int) : Runnable {

    override fun run() {
        if (kind == 0) {
            selector.clearFocusAndHideKeyboard()
            selector.animateExpanded(false)
        } else {
            selector.listener?.onDeselect()
        }
    }
}
