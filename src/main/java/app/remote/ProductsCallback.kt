/*
 * On a successful product fetch, replaces ProductManager's list, rebuilds its per-unit counts
 * ordered by frequency and rewrites the database copy in the background, then reports SUCCESS. A
 * non-2xx status or a transport error gives FAILURE and leaves local data alone.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Product
import com.mividex.pinbox.mpos.data.db.DataBase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductsCallback(private val callback: (Outcome) -> Unit): Callback<List<Product>> {

    override fun onFailure(call: Call<List<Product>>, t: Throwable) {

        ApplicationLogger.instance.onLogMessage(1, "PRODUCTS", "Get products FAILED", "Response code: ${500}")
        callback(Outcome.FAILURE)
    }

    override fun onResponse(call: Call<List<Product>>, response: Response<List<Product>>) {

        if (response.isSuccessful) {
            response.body()?.let {
                ProductManager.instance.products = it.toMutableList()

                // Build the list of product categories
                val dummy = mutableListOf<Pair<String, Int>>()
                // LinkedHashMap keeps first-seen order, so units with equal counts stay in list
                // order after the stable descending sort. For example, units a, b, a, c give a=2,
                // b=1, c=1 in that order.
                val indexer = LinkedHashMap<String, Int>()

                for (product in ProductManager.instance.products) {

                    // Products with a null unit are not counted.
                    val category = product.unit ?: continue

                    if (!indexer.containsKey(category)) {
                        indexer[category] = 1
                    } else {
                        val tmp = indexer[category] ?: continue
                        indexer[category] = tmp + 1
                    }
                }

                dummy.addAll(indexer.map { Pair(it.key, it.value) })

                ProductManager.instance.indexes = dummy.sortedByDescending { entry -> entry.second }.toMap()
                // The database write runs in a coroutine, so callback(SUCCESS) can run before
                // clear and setItems finish.
                GlobalScope.launch {
                    DataBase.instance!!.quaternaryDao.clear()
                    DataBase.instance!!.quaternaryDao.setItems(it)
                }
            }
            ApplicationLogger.instance.onLogMessage(1, "PRODUCTS", "Get products SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(1, "PRODUCTS", "Get products FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE)
        }
    }
}
