package app.stats

import android.content.Intent
import android.view.View
import app.model.StatsRevenue
import app.revenue2.RevenueStatsFragment
import com.mividex.pinbox.mpos.ui.revenue.RevenueActivity

/**
 * Click on the "same month last year" row of the comparison card: opens the revenue screen at the
 * start date of that previous-year period.
 */
class OpenLastYearStatsAction(
        private val fragment: RevenueStatsFragment,
        private val lastYear: StatsRevenue,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val intent = Intent(fragment.activity, RevenueActivity::class.java)
        intent.putExtra("date", lastYear.startDateTime)
        fragment.startActivity(intent)
    }
}
