/*
 * Click listener for a month row that starts RevenueActivity from the hosting fragment, passing
 * the period's start date under the "date" extra.
 */
package app.revenue2

import android.content.Intent
import android.view.View
import app.model.StatsRevenuePeriod
import com.mividex.pinbox.mpos.ui.revenue.RevenueActivity

/**
 * Click on one month row of the comparison card ([row] 0 is the newest month): opens the revenue
 * screen at that month's start date, like the revenue card does for the latest period.
 */
class OpenMonthStatsAction(
        private val fragment: RevenueStatsFragment,
        private val period: StatsRevenuePeriod,
        val row: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val intent = Intent(fragment.activity, RevenueActivity::class.java)
        // Only the period given to the constructor picks the month; every row uses the same extra
        // key.
        intent.putExtra("date", period.startDateTime)
        fragment.startActivity(intent)
    }
}
