/*
 * Routes clicks on a QuantitySelector to selector methods, chosen by kind.
 */
package productview

import android.view.View
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector

/**
 * Clicks of a QuantitySelector; kind 0 is the keypad button, which opens the value for typing
 * (with the long reset time), 1 the value frame, which expands the selector.
 */
class StepClickListener(private val selector: QuantitySelector, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any kind other than 0 takes the expand path, not only 1.
        when (kind) {
            0 -> {
                selector.requestFocusAndSelect()
                // The reset is scheduled right after focusing, so typing starts with a collapse
                // already pending, timed by longTimeoutMs.
                selector.scheduleReset(selector.longTimeoutMs)
            }
            else -> {
                selector.animateExpanded(true)
                selector.refreshAndScheduleReset()
            }
        }
    }
}
