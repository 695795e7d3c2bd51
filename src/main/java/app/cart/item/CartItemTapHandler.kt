/*
 * Turns a long press into the view listener's callback and a single tap into title edit mode.
 */
package app.cart.item

/**
 * Handles gestures on cart items.
 */
class CartItemTapHandler(private val view: CartItemView) : CartItemTapListener {

    override fun onLongPress() {
        if (view.listener != null) {
            view.listener!!.onLongPressed()
        }
    }

    override fun onSingleTap() {
        view.setEditing(true)
    }
}
