/*
 * Publishes a search result as a mutable copy into the view model's order LiveData.
 */
package app.orders

import app.api.response.SearchOrderResponse

class OrderSummaryHandler(private val viewModel: OrdersViewModel): (List<SearchOrderResponse>) -> Unit {
    override fun invoke(result: List<SearchOrderResponse>) {
        viewModel.ordersLiveData.value = result.toMutableList()
    }
}
