/*
 * Opens BestProductsFragment as an expanded sheet, passing the fragment's end date under "date".
 * The fragment must be attached to a BaseActivity, since the cast fails otherwise.
 */
package app.revenue2

import android.os.Bundle
import app.sales.ui.BestProductsFragment
import com.mividex.pinbox.mpos.ui.BaseActivity

class OpenDetailSheet(private val fragment: RevenueStatsFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity as BaseActivity
        val endDate = fragment.endDate
        val arguments = Bundle().apply {
            putString("date", endDate)
        }
        val sheet = BestProductsFragment().apply { this.arguments = arguments }
        (sheet).also { activity.showFragment(it,
                sheet = true,
                expanded = true,
                tablet = fragment.isTablet) }
    }
}
