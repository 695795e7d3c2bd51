/*
 * Serves as the end action of the keypad button's fade, and it acts only after a collapse.
 */
package productview

import android.view.View
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector

/**
 * Runs when the keypad button of a QuantitySelector has faded; after collapsing it is taken out
 * of the layout again.
 */
class ExpandEndAction(private val shouldExpand: Boolean, private val selector: QuantitySelector) : Runnable {

    override fun run() {
        // After an expand nothing changes, so the button stays shown; GONE rather than INVISIBLE
        // also frees the space it took.
        if (!shouldExpand) {
            selector.binding.imageLeft.visibility = View.GONE
        }
    }
}
