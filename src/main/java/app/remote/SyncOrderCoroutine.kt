/*
 * Stores the order locally, then starts syncOrders in the background without waiting for it.
 */
package app.remote

import app.model.Order
import com.mividex.pinbox.mpos.data.db.DataBase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun syncOrder(order: Order) {
    DataBase.instance!!.tertiaryDao.insert(order)
    // The insert above finishes first, so the sync can include this order.
    GlobalScope.launch {
        syncOrders()
    }
}
