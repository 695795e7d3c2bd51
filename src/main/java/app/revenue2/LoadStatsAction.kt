/*
 * Chains the second stats request. Given the first product list, it asks for the top 5 products by
 * count, in descending order, for the same dates, and hands both lists to RevenueUpdateHandler.
 */
package app.revenue2

import app.model.StatsProducts
import com.mividex.pinbox.mpos.data.managers.AggregateType
import com.mividex.pinbox.mpos.data.managers.SortOrder

class LoadStatsAction(
        private val viewModel: RevenueStatsFragment,
        private val startDate: String,
        private val endDate: String,
) : (List<StatsProducts>?) -> Unit {

    override fun invoke(o: List<StatsProducts>?) {
        val productStats = o
        viewModel.viewModel.loadStats(startDate, endDate, 5,
                AggregateType.COUNT,
                SortOrder.DESCENDING,
                RevenueUpdateHandler(
                        viewModel, productStats))
    }
}
