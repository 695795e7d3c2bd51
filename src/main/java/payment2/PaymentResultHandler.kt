/*
 * Handles order-group creation. A stored group becomes the cart's active order, and the entered
 * amount is cached as the total. Open groups are then refetched, with that result ignored, before
 * SUCCESS is reported. A null group reports FAILURE.
 */
package payment2

import api.service.Outcome
import app.model.OrderGroup
import app.remote.Cart
import app.remote.OrderGroupManager

class PaymentResultHandler(

    private val viewModel: PaymentViewModel,
    private val callback: (Outcome) -> Unit

) : (OrderGroup?) -> Unit {

    override fun invoke(order: OrderGroup?) {

        if (order != null) {
            Cart.activeOrder = order
            Cart.cachedTotal = viewModel.amount.value ?: 0L

            OrderGroupManager.getOpenOrderGroups(IgnoreResultFunction)
            callback(Outcome.SUCCESS)

        } else {
            callback(Outcome.FAILURE)
        }
    }
}
