/*
 * Holds paging, query and load state for the orders screen across configuration changes.
 */
package app.orders

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.response.SearchOrderResponse
import app.model.RevenueDayItemModel
import java.util.Date

class OrdersViewModel: ViewModel() {
    /**
     * Offset of the next page. The loaded-orders handler advances it by pageSize after each page.
     */
    var page: Int = 0
    var pageSize = 30
    var header: Date? = null
    var hasMore: Boolean = false
    var orders: MutableList<RevenueDayItemModel> = mutableListOf()
    var ordersLiveData = MutableLiveData<MutableList<SearchOrderResponse>>()

    var query: String = ""
    val loadStateLiveData = MutableLiveData<OrderLoadState>().apply {
        value = OrderLoadState.NONE
    }
}
