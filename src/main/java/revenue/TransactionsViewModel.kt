/*
 * Holds the list shown by TransactionsFragment and fills it with today's orders from
 * OrdersManager. Progress is published through loadState so the fragment knows when to redraw.
 */
package revenue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.RevenueDayItemModel
import app.model.TextItem
import app.orders.OrderLoadState
import app.remote.OrdersManager
import app.ui.dispatch.DateFormatter
import com.mividex.pinbox.mpos.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * ViewModel that loads transactions with pagination.
 */
class TransactionsViewModel : ViewModel() {

    val items: MutableList<Any> = ArrayList()

    var offset: Int = TransactionsFragment.START_OFFSET

    /**
     * With Int.MAX_VALUE as the page size, one request asks for all of today's orders. Any
     * returned list is then shorter than the page size, so hasMore becomes true after each load.
     */
    var pageSize: Int = Int.MAX_VALUE

    var hasMore: Boolean = false

    var loadState = MutableLiveData<OrderLoadState>()

    init {
        loadState.value = OrderLoadState.NONE
    }

    fun loadTransactions(overwrite: Boolean) {
        loadState.value = OrderLoadState.LOADING
        // The date uses Locale.US so its digits stay ASCII whatever the user's language, and the
        // same string is passed as both ends of the range.
        val now = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        if (overwrite) {
            items.clear()
            offset = TransactionsFragment.START_OFFSET
        }
        val dateString = DateFormatter.formatNow(now)
        OrdersManager.getOrders(
            dateString,
            dateString,
            pageSize,
            offset
        ) { orders ->
            val remove: MutableList<Any> = ArrayList()
            // Entries that are not RevenueViewModel instances are collected first and removed
            // afterwards, so items is not modified while it is being iterated.
            for (f in items) {
                if (f !is RevenueViewModel) {
                    remove.add(f)
                }
            }
            for (f in remove) {
                this.items.remove(f)
            }
            for (order in orders) {
                items.add(
                    RevenueDayItemModel(
                        order.getParsedDate(),
                        order.orderGroupId != null,
                        order
                    )
                )
            }
            // A TextItem footer is appended after the rows whenever the list is non-empty.
            if (items.isNotEmpty()) {
                this.items.add(TextItem(R.string.own_limited_transactions))
            }
            offset += pageSize
            hasMore = orders.size < pageSize
            loadState.setValue(OrderLoadState.LOADING_DONE)
        }
    }

}
