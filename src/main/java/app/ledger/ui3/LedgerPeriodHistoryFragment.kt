/*
 * Shows a tabbed pager of thirteen monthly ledger pages for the ledger id passed in the arguments,
 * with the newest page first. onCreate reads "ledger_id" before onCreateView builds the adapter.
 * The adapter copies that id into each page's arguments. Each tab title and each page's month and
 * year come from stepping back `position` months from the current date.
 */
package app.ledger.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.base.BaseFragment
import app.databinding.TabbedLayoutBinding
import app.ledger.LedgerMonthFragment
import app.ui.NavigationClickListener
import com.mividex.pinbox.mpos.R
import java.util.Calendar

class LedgerPeriodHistoryFragment : BaseFragment() {

    lateinit var binding: TabbedLayoutBinding

    /**
     * Stays 0 when there are no arguments or no "ledger_id" key, since Bundle.getInt defaults to
     * 0.
     */
    var ledgerId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            ledgerId = it.getInt("ledger_id")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ledger_period_history, container, false)
        // On tablets the icon is removed, but the click listener below is still attached.
        if (isTablet) {
            binding.toolbar.navigationIcon = null
        }
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        val adapter = MonthPagerAdapter(childFragmentManager)

        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        return binding.root
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * With this behavior only the visible page is resumed, and off-screen pages are held at
     * STARTED.
     */
    inner class MonthPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        val monthNames = listOf(
                R.string.month_jan,
                R.string.month_feb,
                R.string.month_mar,
                R.string.month_apr,
                R.string.month_may,
                R.string.month_jun,
                R.string.month_jul,
                R.string.month_aug,
                R.string.month_sep,
                R.string.month_oct,
                R.string.month_nov,
                R.string.month_dec
        )

        override fun getPageTitle(position: Int): CharSequence {
            val calendar = Calendar.getInstance()
            // Calendar.add rolls the year when needed, so in March, position 3 gives December of
            // the previous year.
            calendar.add(Calendar.MONTH, -position)
            return getString(monthNames[calendar.get(Calendar.MONTH)])
        }

        override fun getItem(position: Int): Fragment {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -position)

            val args = Bundle()
            args.putInt("ledger_id", ledgerId)
            // Calendar.MONTH is zero-based, so January is stored as 0.
            args.putInt("month", calendar.get(Calendar.MONTH))

            // The year is read from a second calendar stepped back by the same amount, so a
            // December page reached from March carries the previous year.
            val calendar2 = Calendar.getInstance()
            calendar2.add(Calendar.MONTH, -position)
            args.putInt("year", calendar2.get(Calendar.YEAR))

            val fragment = LedgerMonthFragment()
            fragment.arguments = args
            return fragment
        }

        // The current month plus the twelve months before it
        override fun getCount() = 13

    }

}
