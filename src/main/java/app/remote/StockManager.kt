/*
 * Keeps the stock list as the server last returned it, plus a queue of local changes waiting to be
 * sent. fetchStock replaces the server list. updateStock sends the queue and merges it in on
 * success. deleteStock drops matching server entries once the server confirms. Lookups see both
 * lists, with server records first. Each request builds a fresh client, logs under STOCK and
 * reports through an (Outcome) -> Unit callback.
 */
package app.remote

import api.service.Api
import api.service.Outcome
import api.service.StockApi
import app.logging.ApplicationLogger
import app.model.Stock
import app.terminal2.ServerConfig
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object StockManager {

    /**
     * Server records, changed only inside successful fetch, update and delete responses.
     */
    private val stock = ArrayList<Stock>()
    /**
     * Records queued by addPendingStock. Only a successful updateStock or removePendingStock takes
     * entries out.
     */
    private val updatedStock = ArrayList<Stock>()
    /**
     * Starts as the terminal serial and is assigned again only through setSiteId.
     */
    var siteId: String = ServerConfig.terminalSerial
        private set

    /**
     * The site whose stock the stock screens show and change.
     */
    fun setSiteId(siteId: String) {
        this.siteId = siteId
    }

    /**
     * The server stock as last fetched.
     */
    val stocks: List<Stock>
        get() = stock

    /**
     * Local changes not yet sent with updateStock.
     */
    val pendingStock: ArrayList<Stock>
        get() = updatedStock

    /**
     * Returns the object itself, so StockManager.instance and StockManager reach the same state.
     */
    val instance: StockManager
        get() = this

    /**
     * A successful response replaces the whole stock list, and a null body keeps the old one.
     * Pending changes are not touched, so findStock still finds them.
     */
    fun fetchStock(callback: (Outcome) -> Unit) {

        ApplicationLogger.instance!!.onLogMessage(
                1,
                "STOCK",
                "Getting stock...",
                ""
        )

        val stockApi = Api.createClient().create(StockApi::class.java)
        stockApi.getStock().enqueue(object: Callback<List<Stock>> {

            override fun onFailure(call: Call<List<Stock>>, t: Throwable) {

                ApplicationLogger.instance!!.onLogMessage(1, "STOCK", "Get stock FAILED", "Response code: ${500}")
                callback(Outcome.FAILURE)
            }

            override fun onResponse(call: Call<List<Stock>>, response: Response<List<Stock>>) {

                if (response.isSuccessful) {
                    response.body()?.let {
                        stock.clear()
                        stock.addAll(it)
                    }
                    ApplicationLogger.instance!!.onLogMessage(
                            1,
                            "STOCK",
                            "Get stock SUCCESSFUL",
                            ""
                    )
                    callback(Outcome.SUCCESS)
                } else {
                    ApplicationLogger.instance!!.onLogMessage(1, "STOCK", "Get stock FAILED", "Response code: ${response.code()}")
                    callback(Outcome.FAILURE)
                }
            }
        })
    }

    /**
     * The siteId argument only addresses the request; the merge matches each record by its own
     * siteId. On FAILURE nothing leaves the queue, so a later call resends the same records.
     */
    fun updateStock(siteId: String, callback: (Outcome) -> Unit) {

        ApplicationLogger.instance!!.onLogMessage(
                1,
                "STOCK",
                "Updating stock...",
                "SiteID: $siteId"
        )

        val stockApi = Api.createClient().create(StockApi::class.java)
        // A copy of updatedStock is sent; changes added while the request is in flight stay
        // pending for a later update.
        val sent = ArrayList(updatedStock)
        stockApi.updateAvailableStock(siteId, sent).enqueue(object: Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                ApplicationLogger.instance!!.onLogMessage(1, "STOCK", "Update stock FAILED", "Response code: ${500}")
                callback(Outcome.FAILURE)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.isSuccessful) {
                    // Merges each sent record by productId and siteId: a match gets available and
                    // minimum copied, otherwise the record is added.
                    for (record in sent) {

                        val entry = stock.firstOrNull { it.productId == record.productId && it.siteId == record.siteId }

                        if (entry != null) {
                            entry.available = record.available
                            entry.minimum = record.minimum
                        }

                        if (entry == null) {
                            stock.add(record)
                        }
                    }
                    // Removal is by identity, so a record added during the request stays pending
                    // even if it equals a sent one. For example, if pending A and B are sent and C
                    // is added meanwhile, only C remains afterwards.
                    updatedStock.removeAll { pending -> sent.any { it === pending } }
                    ApplicationLogger.instance!!.onLogMessage(
                            1,
                            "STOCK",
                            "Update stock SUCCESSFUL",
                            ""
                    )
                    callback(Outcome.SUCCESS)
                } else {
                    ApplicationLogger.instance!!.onLogMessage(1, "STOCK", "Update stock FAILED", "Response code: ${response.code()}")
                    callback(Outcome.FAILURE)
                }
            }
        })
    }

    /**
     * On success, only the server list is cleaned; a pending record for the same site and product
     * stays queued.
     */
    fun deleteStock(siteId: String, productId: Int, callback: (Outcome) -> Unit) {

        ApplicationLogger.instance!!.onLogMessage(
                1,
                "STOCK",
                "Deleting stock...",
                "SiteID: $siteId, ProductID: $productId"
        )

        val stockApi = Api.createClient().create(StockApi::class.java)
        stockApi.deleteStock(siteId, productId).enqueue(object: Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                ApplicationLogger.instance!!.onLogMessage(1, "STOCK", "Delete stock FAILED", "Response code: ${500}")
                callback(Outcome.FAILURE)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                if (response.isSuccessful) {

                    // Remove the entry from the local list
                    stock.removeAll { it.productId == productId && it.siteId == siteId }

                    ApplicationLogger.instance!!.onLogMessage(
                            1,
                            "STOCK",
                            "Delete stock SUCCESSFUL",
                            ""
                    )
                    callback(Outcome.SUCCESS)
                } else {
                    ApplicationLogger.instance!!.onLogMessage(1, "STOCK", "Delete stock FAILED", "Response code: ${response.code()}")
                    callback(Outcome.FAILURE)
                }
            }
        })
    }

    /**
     * Appends without checking for an existing record with the same siteId and productId, so
     * duplicates can sit in the queue.
     */
    fun addPendingStock(records: List<Stock>) {
        updatedStock.addAll(records)
    }

    /**
     * Removes only the first matching record and reports whether one was found. Returning right
     * after remove stops the loop from going on over the list it just changed, which would throw
     * ConcurrentModificationException.
     */
    fun removePendingStock(siteId: String, productId: Int) : Boolean {

        for (record in updatedStock) {
            if (record.siteId == siteId && record.productId == productId) {
                updatedStock.remove(record)
                return true
            }
        }
        return false
    }

    /**
     * Searches a combined copy with server records before pending ones, so when both hold the same
     * site and product the server record is returned. Returns null when neither list has a match.
     */
    fun findStock(siteId: String, productId: Int): Stock? {

        val tmp = arrayListOf<Stock>()
        tmp.addAll(stock)
        tmp.addAll(updatedStock)

        for (record in tmp) {
            if (record.siteId == siteId && record.productId == productId) {
                return record
            }
        }
        return null
    }
}
