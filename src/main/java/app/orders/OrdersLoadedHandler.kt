package app.orders

import app.model.Order
import app.model.RevenueDayItemModel

/**
 * Receives one page of orders and appends them to the view model's accumulated list.
 */
class OrdersLoadedHandler(private val viewModel: OrdersViewModel): (List<Order>) -> Unit {
    override fun invoke(orders: List<Order>) {
        val items = orders.map {
            // Each order becomes a grouped item only when it carries an order group id.
            RevenueDayItemModel(date = it.getParsedDate(), isGroup = it.orderGroupId != null ,order = it)
        }.toMutableList()

        viewModel.orders.addAll(items)
        // Page advances by the page size, so it counts items rather than pages: 0, 30, 60 with the
        // default size.
        viewModel.page += viewModel.pageSize

// The flag is set once a page comes back smaller than the page size,
// i.e. the end of the available data was reached.
        viewModel.hasMore = orders.size < viewModel.pageSize
        viewModel.loadStateLiveData.value = OrderLoadState.LOADING_DONE
    }
}
