/*
 * Final step of loading best-product stats: it receives the count list, fades out the placeholder
 * container, reveals the header, and hands both the amount and count lists to the adapter.
 */
package app.sales.ui

import android.view.View
import android.view.ViewGroup
import app.model.StatsProducts

class ContentRevealAction(
    val host: BestProductsFragment,
    val items: List<StatsProducts>?
) : (List<StatsProducts>?) -> Unit {
    override fun invoke(countList: List<StatsProducts>?) {

        val container: ViewGroup? = host.container
        val header = host.binding.headerContainer
        container?.apply {
            animate()?.alpha(0f)?.also {
                ViewAnimations.hideOnEnd(this, it)
            }
        }

        header?.animate()?.alpha(1f)
        header?.bringToFront()


        host.apply {
            // dateSelected is true when no amount stats arrived, and the title view is then shown.
            dateSelected = items.isNullOrEmpty()
            binding.titleView.visibility = if (dateSelected) View.VISIBLE else View.GONE
        }

        host.adapter.apply {
            amountStats = items ?: emptyList()
            countStats = countList ?: emptyList()
            setDisplayMode(displayMode)
        }
    }
}
