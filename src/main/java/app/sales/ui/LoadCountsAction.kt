/*
 * Second step of the stats load: once amount stats arrive, it requests count stats for the same
 * date range, with no size limit and highest first, then passes both lists on to
 * ContentRevealAction.
 */
package app.sales.ui

import app.model.StatsProducts
import com.mividex.pinbox.mpos.data.managers.AggregateType
import com.mividex.pinbox.mpos.data.managers.SortOrder

class LoadCountsAction(
    val owner: BestProductsFragment,
    val startDate: String,
    val endDate: String
) : (List<StatsProducts>?) -> Unit {
    override fun invoke(amountStats: List<StatsProducts>?) {
        owner.viewModel.loadStats(startDate,
            endDate,
            Int.MAX_VALUE,
            AggregateType.COUNT,
            SortOrder.DESCENDING,
            ContentRevealAction(owner, amountStats)
        )
    }
}
