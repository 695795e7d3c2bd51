/*
 * The two gestures that CartItemGestureListener forwards: long press and single tap.
 */
package app.cart.item

interface CartItemTapListener {

    fun onLongPress()
    fun onSingleTap()
}
