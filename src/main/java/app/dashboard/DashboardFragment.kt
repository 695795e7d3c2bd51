/*
 * Shows a swipeable pager of monthly revenue pages, where the last page is the current month and
 * each page to the left is one month further back. The adapter builds a RevenueStatsFragment for
 * each page, with a date range worked out from the page index. The page-change listener keeps
 * currentPage in step with the pager and refreshes the month title and the two edge icons. The
 * listener is attached before the pager jumps to the last page, so that jump also goes through
 * updateMonthLabel.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.databinding.MainPagerBinding
import app.revenue2.RevenueStatsFragment
import app.remote.CalendarFormatter
import com.mividex.pinbox.mpos.R
import locale.LanguageManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DashboardFragment : BaseFragment() {

    lateinit var binding: MainPagerBinding

    /**
     * Formats only the full month name, in the language reported by LanguageManager.
     */
    private var dateFormat = SimpleDateFormat("MMMM", Locale(LanguageManager.language))
    /**
     * With 13 pages, index 12 is the current month and index 0 is twelve months back.
     */
    private var pageCount: Int = 13
    /**
     * Mirrors the pager's selected index and stays 0 until onPageSelected first fires.
     */
    private var currentPage = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MainPagerBinding.inflate(inflater, container, false)
        binding.pager.adapter = DashboardPagerAdapter(childFragmentManager)
        binding.pager.offscreenPageLimit = 1
        binding.backIcon.setOnClickListener(PageNavigationListener(this, 0))
        binding.logo.setOnClickListener(PageNavigationListener(this, 1))
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                updateMonthLabel()
            }
        })
        updateMonthLabel()
        binding.pager.currentItem = pageCount - 1
        return binding.root
    }

    @SuppressLint("DefaultLocale")
    fun updateMonthLabel() {
        // Number of months back from now, e.g. currentPage 10 gives 13 - 1 - 10 = 2, so the title
        // shows the month two months ago.
        val pagerOffset = pageCount - 1 - currentPage
        val monthCalendar = Calendar.getInstance()
        monthCalendar.add(Calendar.MONTH, -pagerOffset)
        // Upper-cases the first letter because some locales give month names in lower case.
        binding.titleView.text = dateFormat.format(monthCalendar.time).replaceFirstChar { it.titlecase() }
        val newOffset = pageCount - 1 - currentPage
        // The back icon is hidden on the newest page and the logo on the oldest, since neither has
        // a page beyond it in that direction.
        binding.backIcon.visibility = if (newOffset == 0) View.INVISIBLE else View.VISIBLE
        binding.logo.visibility = if (newOffset == pageCount - 1) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Behavior flag 1 makes FragmentStatePagerAdapter resume only the visible page, leaving the
     * offscreen neighbour started but not resumed.
     */
    inner class DashboardPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, 1) {

        override fun getCount() = pageCount

        override fun getItem(position: Int): Fragment {
            // Same offset as in updateMonthLabel, so the page's data and the title refer to the
            // same month.
            val offset = pageCount - 1 - position
            val calendar = Calendar.getInstance()
            // The range starts at the first day two months before the page's month
            calendar.add(Calendar.MONTH, -(offset + 2))
            val startBuilder = StringBuilder()
            CalendarFormatter.appendFields(calendar, 1, startBuilder, '-', 2, 1)
            // Adds the month's first day as a plain integer, e.g. for page 12 the range starts on
            // the 1st of the month two months ago.
            val startDate = startBuilder.append('-').append(calendar.getActualMinimum(Calendar.DAY_OF_MONTH)).toString()
            // Resets to now, because the first add has already moved the calendar back.
            calendar.time = Date()
            calendar.add(Calendar.MONTH, -offset)
            val endBuilder = StringBuilder()
            CalendarFormatter.appendFields(calendar, 1, endBuilder, '-', 2, 1)
            // getActualMaximum follows the month's real length, such as 28 or 29 for February, so
            // the range ends on the last day of the page's month and spans three calendar months.
            val endDate = endBuilder.append('-').append(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).toString()
            val fragment = RevenueStatsFragment()
            fragment.arguments = Bundle().apply {
                putInt("position", position)
                putString("start_date", startDate)
                putString("end_date", endDate)
            }
            return fragment
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
