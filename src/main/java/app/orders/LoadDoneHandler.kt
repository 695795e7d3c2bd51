/*
 * Marks order loading as finished when a call outcome arrives, whatever that outcome is.
 */
package app.orders

import api.service.Outcome

class LoadDoneHandler(private val viewModel: OrdersViewModel): (Outcome) -> Unit {
    override fun invoke(it: Outcome) {
        viewModel.loadStateLiveData.value = OrderLoadState.LOADING_DONE
    }
}
