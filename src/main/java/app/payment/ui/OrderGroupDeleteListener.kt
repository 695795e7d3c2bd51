/*
 * Reacts to a yes/no result. On true with an active order in the cart, it shows LOADING, logs the
 * group id and sends a delete request for that order group through a newly created API client. The
 * response goes to DeleteOrderGroupCallback, which is given a SaveOrderGroupCallback for the same
 * view model. A false result, or no active order, does nothing.
 */
package app.payment.ui

import app.remote.Cart
import app.remote.DeleteOrderGroupCallback
import app.logging.ApplicationLogger
import app.viewmodel2.BooleanCallback
import api.service.Api
import api.service.OrderGroupApi

class OrderGroupDeleteListener(
    private val fragment: CheckoutFragment
) : BooleanCallback {

    override fun onResult(success: Boolean) {
        if (success) {
            val viewModel = fragment.viewModel
            val activeGroup = Cart.activeOrder
            activeGroup?.let {
                viewModel.state.postValue(OrderGroupState.LOADING)
                ApplicationLogger.onLogMessage(
                    1,
                    "ORDER GROUPS",
                    "Deleting order group...",
                    "OrderGroupId: ${it.id}"
                )
                val api = Api.createClient()
                    .create(OrderGroupApi::class.java)
                api.deleteOrderGroup(it.id)
                    .enqueue(
                        DeleteOrderGroupCallback(
                            SaveOrderGroupCallback(viewModel),
                            it.id
                        )
                    )
            }
        }
    }
}
