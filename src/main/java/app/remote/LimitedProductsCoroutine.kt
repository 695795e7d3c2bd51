package app.remote

import api.service.Outcome
import com.mividex.pinbox.mpos.data.db.DataBase

/**
 * Replaces the in-memory products with the cached table without rebuilding category indexes;
 * always reports SUCCESS.
 */
suspend fun loadLimitedProducts(callback: (Outcome) -> Unit) {

    ProductManager.instance.products = DataBase.instance!!.quaternaryDao.items.toMutableList()
    callback(Outcome.SUCCESS)
}
