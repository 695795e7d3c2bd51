/*
 * Finishes the best-products card once both stats requests have answered. The earlier list becomes
 * the amount stats and the list passed in becomes the count stats. It fades out the skeleton,
 * hands both lists to the adapter, and sets the empty-state title, menu item and button listener;
 * nothing happens while bestProductsCard is null.
 */
package app.revenue2

import android.view.View
import app.model.StatsProducts
import com.mividex.pinbox.mpos.data.managers.AggregateType
import app.sales.ui.ViewAnimations
import com.mividex.pinbox.mpos.R

class RevenueUpdateHandler(
        private val viewModel: RevenueStatsFragment,
        private val productStats: List<StatsProducts>?,
): (List<StatsProducts>?) -> Unit {

    override fun invoke(o: List<StatsProducts>?) {
        // A null response becomes an empty list, so the checks below treat it as no data.
        val amountStats = productStats ?: listOf()
        val countStats = o ?: listOf()
        viewModel.bestProductsCard?.let { card ->
            val pb = card.skeletonHost
            val mainView = card.binding.contentLayout
            pb?.animate()?.alpha(0f)?.let { ViewAnimations.hideOnEnd(pb, it) }
            mainView?.animate()?.alpha(1f)
            mainView?.bringToFront()

            card.adapter.apply {
                this.amountStats = amountStats
                this.countStats = countStats
                // The mode's setter rescales the bars to the new stats and redraws them.
                setDisplayMode(displayMode)
            }
            // The empty message shows only for the list the adapter currently displays; other
            // modes leave the title's visibility as it is.
            when (card.adapter.displayMode) {
                AggregateType.AMOUNT -> card.binding.title.setVisibility(
                if (amountStats.isEmpty()) View.VISIBLE else View.GONE)
                AggregateType.COUNT -> card.binding.title.setVisibility(
                if (countStats.isEmpty()) View.VISIBLE else View.GONE)
                else -> {}
            }
        }
        viewModel.bestProductsCard?.apply {
            // The menu item follows the amount list alone, whatever the display mode.
            val disabled = amountStats.isEmpty()
            // Position 12 picks the first message text and any other position picks the second.
            val future = viewModel.position == 12
            binding.menuItem.setDisabled(disabled)
            binding.title.text = context.getString(if (future) {
                R.string.no_best_selling_products_message
            } else {
                R.string.no_previous_best_selling_products_message
            })
        }
        viewModel.bestProductsCard?.buttonListener =
            OpenDetailSheet(viewModel)
    }
}
