/*
 * Click listener that opens RevenueActivity for one period, sending that period's start date-time
 * as the "date" extra.
 */
package app.revenue2

import android.content.Intent
import app.model.StatsRevenuePeriod
import com.mividex.pinbox.mpos.ui.revenue.RevenueActivity
import app.base.ClickListener

class OpenRevenueActivity(
        private val fragment: RevenueStatsFragment,
        private val dateItem: StatsRevenuePeriod,
): ClickListener {

    override fun onClick() {
        val intent = Intent(fragment.activity, RevenueActivity::class.java)
        val date = dateItem.startDateTime
        intent.putExtra("date", date)
        fragment.startActivity(intent)
    }
}
