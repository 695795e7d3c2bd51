/*
 * With an active order, swaps it for the order group of the same id, or clears the cart if none is
 * found, then sets ledgerSignal to 1.
 */
package app.cash

import app.model.Order
import app.remote.Cart
import app.remote.OrderGroupManager

class LedgerReloadAction(private val viewModel: CashViewModel) : (Order?) -> Unit {
    override fun invoke(model: Order?) {
        //Reload related model
        Cart.activeOrder?.let { order ->
            OrderGroupManager.findOrderGroupById(order.id)?.let {
                Cart.activeOrder = it
            } ?: Cart.clear()
            viewModel.ledgerSignal.value = 1
        }
    }
}
