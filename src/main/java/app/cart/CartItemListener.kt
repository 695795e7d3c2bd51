/*
 * Handles quantity changes on one cart row: writes the new quantity into the shared OrderItem,
 * relabels that row's line total, then has the fragment recompute the grand total.
 */
package app.cart

import model.OrderItem
import app.productview.QuantityListener
import app.cart.CartFragment.CartAdapter
import java.util.Currency
import app.model.CurrencyFormats

class CartItemListener(
    private val item: OrderItem,
    private val holder: CartAdapter.CartViewHolder,
    private val fragment: CartFragment,
    private val adapter: CartAdapter,
    private val position: Int,
) : QuantityListener {

    override fun onQuantityChanged(quantity: Int) {
        item.quantity = quantity
        with (holder.binding) {
            val price = item.price.amountInCents * item.quantity
            val format = CurrencyFormats.createLocaleFormat("nl", 2, 10)
            format.currency = Currency.getInstance("EUR")
            label = format.format(price / 100.0)
        }
        fragment.updateTotal()
    }

    /**
     * Removes the row at the position captured when it was bound.
     */
    override fun onDeselect() {
        adapter.removeItem(position)
    }
}
