/*
 * Turns a press on a step button into one delayed step and tracks whether the finger is still
 * down.
 */
package productview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector

/**
 * Presses on the step buttons of a QuantitySelector; kind 0 is the minus button, 1 the plus
 * button. A press posts one step (after the selector's callbackDelay); lifting the finger
 * before it runs cancels it.
 */
class StepTouchListener(private val selector: QuantitySelector, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Moves and any other actions change nothing.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // active marks the press as held; it is raised before the step is posted and
                // lowered on up or cancel.
                selector.active = true
                // kind 1 passes true, a step up; kind 0 and any other kind step down.
                selector.postDelayedUpdate(kind == 1)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> selector.active = false
        }
        // Returning true consumes every event, so the button's own onTouchEvent and click handling
        // never run.
        return true
    }
}
