package productview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector

/**
 * Touches on a QuantitySelector: when the finger is lifted, kind 0 (the minus image) steps the
 * quantity down and kind 1 (the center image) steps it up, after the selector's callback delay.
 */
class StepTouchListener(private val selector: QuantitySelector, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            selector.postDelayedUpdate(kind == 1)
        }
        return true
    }
}
