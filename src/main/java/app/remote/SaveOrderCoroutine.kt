/*
 * Inserts an order into the local database on the calling thread.
 */
package app.remote

import app.model.Order
import com.mividex.pinbox.mpos.data.db.DataBase

fun saveOrder(order: Order) {
    DataBase.instance!!.tertiaryDao.insert(order)
}
