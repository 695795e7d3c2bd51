/*
 * Writes quantity changes from the selector into the view's order item, refreshes its price labels
 * and passes both selector events on to the view's listener.
 */
package app.cart.item

class QuantityListener(private val view: CartItemView) : app.productview.QuantityListener {

    override fun onDeselect() {
        if (view.listener != null) {
            view.listener!!.onQuantityInputTapped()
        }
    }

    override fun onQuantityChanged(quantity: Int) {
        if (view.orderItem != null) {
            view.orderItem!!.quantity = quantity
        }
        // Runs even with no order item; updatePriceLabels then returns at once.
        view.updatePriceLabels(view.orderItem)
        if (view.listener != null) {
            view.listener!!.onQuantityChanged(quantity)
        }
    }
}
