package productview

import android.view.View
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector

/**
 * Clicks on a QuantitySelector: kind 0 (the plus image) steps the quantity up after the selector's
 * callback delay; kind 1 (the value field) opens the value for typing and keeps the selector open
 * for the long timeout.
 */
class StepClickListener(private val selector: QuantitySelector, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (kind == 0) {
            selector.postDelayedUpdate(true)
        } else {
            selector.requestFocusAndSelect()
            selector.scheduleReset(selector.longTimeoutMs)
        }
    }
}
