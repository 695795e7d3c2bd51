/*
 * Forwards long presses and confirmed single taps on a cart item to a tap listener.
 */
package app.cart.item

import android.view.GestureDetector
import android.view.MotionEvent

class CartItemGestureListener(var listener: CartItemTapListener) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true claims the down event; without it the detector would not go on to report taps
     * or long presses.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        listener.onLongPress()
        super.onLongPress(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        listener.onSingleTap()
        return super.onSingleTapConfirmed(e)
    }
}
