/*
 * Click listener that opens DismissableFragment as an expanded sheet for one period. It passes the
 * period's end date-time and a position derived from the fragment's position.
 */
package app.revenue2

import android.os.Bundle
import app.model.StatsRevenue
import app.base.ClickListener
import app.revenue.DismissableFragment
import com.mividex.pinbox.mpos.ui.BaseActivity

class OpenRevenueSheet(
        private val fragment: RevenueStatsFragment,
        private val periodItem: StatsRevenue,
) : ClickListener {

    override fun onClick() {
        // Counts back from 13; for example, position 10 gives 3 and position 13 gives 0.
        val future = 13 - fragment.position

        val activity = fragment.activity as BaseActivity
        val date = periodItem.endDateTime
        val arguments = Bundle().apply {
            putInt("position", future)
            putString("date", date)
        }
        val sheet = DismissableFragment().apply { this.arguments = arguments }
        (sheet).also { activity.showFragment(it,
                sheet = true,
                expanded = true,
                tablet = fragment.isTablet) }
    }
}
