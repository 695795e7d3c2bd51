package productview

import android.view.View
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector

/**
 * Runs when the plus image has faded: after collapsing, the faded image is taken out of the layout.
 */
class ExpandEndAction(private val expanded: Boolean, private val selector: QuantitySelector) : Runnable {

    override fun run() {
        if (!expanded) {
            selector.binding.imageLeft.visibility = View.GONE
        }
    }
}
