/*
 * The refresh gesture only starts loadRevenueStats on the fragment; this listener never stops the
 * indicator itself.
 */
package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.revenue2.RevenueStatsFragment

/**
 * Pull-to-refresh on a dashboard revenue page: reloads the page's stats; the refresh indicator is
 * stopped once the current period has arrived.
 */
class MenuItemClickListener(private val fragment: RevenueStatsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadRevenueStats()
    }
}
