/*
 * Handles the export and filter menu items of the revenue screen. Export works out the first and
 * last day of the month of the page shown and passes both, formatted, to a new export sheet.
 */
package revenue

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.filter.FilterSheetFragment
import com.mividex.pinbox.mpos.R
import export.ExportRevenueFragment
import java.util.Calendar

/**
 * Toolbar menu of the revenue screen: export opens the revenue export for the month of the page
 * shown, filter opens the filter sheet.
 */
class RevenueMenuClick(private val fragment: RevenueFragment, private val kind: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_export -> {
                // Page 0 is the current month and each later page one month further back.
                val calendar = Calendar.getInstance()
                // For example, with page 2 shown, the calendar moves two months back from today.
                calendar.add(Calendar.MONTH, -fragment.binding.viewPager.currentItem)
                // Day 1 is set after the month shift, so today's day of the month never affects
                // the start.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                val startDate = fragment.viewModel.dateFormat.format(calendar.time)
                // getActualMaximum reads the shifted month, giving 28, 29, 30 or 31 to match it;
                // the time of day stays the current one.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                val endDate = fragment.viewModel.dateFormat.format(calendar.time)
                val bundle = Bundle()
                bundle.putString("start_date", startDate)
                bundle.putString("end_date", endDate)
                bundle.putBoolean("from_settings", false)
                val export = ExportRevenueFragment()
                export.arguments = bundle
                export.show(fragment.childFragmentManager, "export_revenue")
            }
            R.id.action_filter -> FilterSheetFragment().show(fragment.childFragmentManager, "filter_revenue")
        }
        // true marks every item as handled, including ids that neither branch matches.
        return true
    }
}
