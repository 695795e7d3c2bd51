/*
 * Fetches product and revenue statistics and holds the current and previous period results that
 * callers store into it. Each load builds a new API client, logs the request and enqueues it. The
 * method returns at once, and the callback runs later with the result; for revenue, a failed
 * request gives null.
 */
package app.revenue2

import androidx.lifecycle.ViewModel
import app.model.StatsRevenue
import app.remote.ProductStatsCallback
import app.remote.RevenueStatsCallback
import app.remote.SettingsManager
import api.service.Api
import api.service.StatsApi
import app.logging.ApplicationLogger
import com.mividex.pinbox.mpos.data.managers.AggregateType
import com.mividex.pinbox.mpos.data.managers.SortOrder
import app.model.StatsProducts

class StatsViewModel : ViewModel() {

    var currentPeriod: StatsRevenue? = null
    var previousPeriod: StatsRevenue? = null
    /**
     * Read once when the view model is created; a missing setting counts as disabled.
     */
    val useProducts = SettingsManager.findSetting("use_products", "")?.isEnabled ?: false

    /**
     * Wraps the caller's callback and forwards the product list to it unchanged, null included.
     */
    class ResultCallback(
        private val callback: (List<StatsProducts>?) -> Unit,
    ) : (List<StatsProducts>?) -> Unit {
        override fun invoke(statsProducts: List<StatsProducts>?) {
            callback(statsProducts)
        }
    }

    fun loadStats(
            dateFrom: String,
            dateTo: String,
            size: Int,
            aggregateType: AggregateType,
            sortOrder: SortOrder,
            callback: (List<StatsProducts>?) -> Unit,
    ) {
        val resultCallback = ResultCallback(callback)
        ApplicationLogger.onLogMessage(1, "PRODUCTS_STATS",
                "Getting revenue stats...", "")
        val statsApi = Api.createClient().create(StatsApi::class.java)
        val statsCallback = ProductStatsCallback(resultCallback)
        // The enum names are sent as strings, e.g. AggregateType.COUNT as "COUNT".
        val call = statsApi.getProductStats(dateFrom, dateTo, size, aggregateType.name, sortOrder.name)
        call.enqueue(statsCallback)

    }

    /**
     * Requests the revenue between the two dates, grouped per month with daily sub-periods; the
     * callback gets the response, or null when the request fails.
     */
    fun loadRevenueStats(
            dateFrom: String,
            dateTo: String,
            callback: (StatsRevenue?) -> Unit,
    ) {
        ApplicationLogger.onLogMessage(1, "REVENUE_STATS",
                "Getting revenue stats...", "")
        val statsApi = Api.createClient().create(StatsApi::class.java)
        statsApi.getRevenue(dateFrom, dateTo, "MONTH", "DAY").enqueue(RevenueStatsCallback(callback))
    }
}
