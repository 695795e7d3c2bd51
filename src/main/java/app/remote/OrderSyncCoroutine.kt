/*
 * Sends locally stored orders to the server one at a time. syncOrders takes the first stored
 * order, clears negative product ids on its items and hands it to OrdersManager.handleOrder. When
 * the callback gets a non-null result, the order is removed from tertiaryDao and syncOrders runs
 * again on OrdersManager.orderStore, so the queue drains until it is empty or a call yields null.
 */
package app.remote

import app.logging.ApplicationLogger
import app.model.Order
import com.mividex.pinbox.mpos.data.db.DataBase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun syncOrders() {
    val tertiaryDao = DataBase.instance!!.tertiaryDao

    val orders = tertiaryDao.getAll()

    if (orders.isEmpty()) {
        return
    }

    ApplicationLogger.instance.onLogMessage(
        1, "ORDER SYNC",
        "Syncing order...", ""
    )

    val order = orders[0]

    // Negative product ids are replaced by null before sending, e.g. -3 becomes null while 12
    // stays.
    order.orderItems?.filter { it.productId != null && it.productId!! < 0 }?.forEach {
        it.productId = null
    }

    // A null result ends the loop and leaves the order stored, so a later syncOrders call tries it
    // first again.
    OrdersManager.handleOrder(order, callback = {
        it?.let {
            GlobalScope.launch(OrdersManager.orderStore) {
                syncOrderCoroutine(order)
            }
        }
    })
}

/**
 * Drops the order that the server has answered and goes on with the next stored one.
 */
private suspend fun syncOrderCoroutine(order: Order) {
    DataBase.instance!!.tertiaryDao.remove(order)
    syncOrders()
}
