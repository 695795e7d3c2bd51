/*
 * Shows a month's product sales for the "date" argument, which uses the yyyy-MM-dd format. The
 * parsed date sets the toolbar's month title and the first-to-last-day range sent to the
 * activity-scoped StatsViewModel. The load's result handling goes through LoadCountsAction, which
 * gets this fragment and the range. The two tabs only switch the adapter's display mode between
 * amount and count. A skeleton placeholder crossfades over the header while loading.
 */
package app.sales.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TabsListBinding
import app.input.ClickHandler
import app.revenue2.StatsViewModel
import app.ui2.ShimmerViews
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.AggregateType
import com.mividex.pinbox.mpos.data.managers.SortOrder
import locale.LanguageManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BestProductsFragment : Fragment() {

    val viewModel: StatsViewModel by activityViewModels()
    val adapter = RevenueAdapter()
    lateinit var binding: TabsListBinding
    /**
     * One formatter both parses the incoming argument and formats the range bounds passed to
     * loadStats, so both use the same pattern and locale.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale(LanguageManager.language))
    var container: ViewGroup? = null
    var selectedDate: Date? = null
    var dateSelected = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_best_products, container, false)

        binding.toolbar.setNavigationOnClickListener(ClickHandler(this))
        // A missing, empty or unparsable "date" argument leaves selectedDate null, so the
        // screen goes back below.
        selectedDate = try {
            dateFormat.parse(arguments?.getString("date", "") ?: "")
        } catch (e: ParseException) {
            null
        }
        val calendar = Calendar.getInstance()
        // Without a date the calendar keeps the current time, so the title shows the current month
        // even though the screen then goes back.
        selectedDate?.let { calendar.time = it }

        val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale(LanguageManager.language))
        binding.toolbar.title = getString(R.string.product_sales_month, monthName.capitalize())

        // Index 0 shows amounts and index 1 shows counts; any other index leaves the mode
        // unchanged.
        binding.tabsView.setOnCheckListener { index ->
            when (index) {
                0 -> adapter.setDisplayMode(AggregateType.AMOUNT)
                1 -> adapter.setDisplayMode(AggregateType.COUNT)
            }
        }

        context?.let { context ->
            binding.tabsView.addTab(context.getString(R.string.revenue))
            binding.tabsView.addTab(context.getString(R.string.numbers))
            binding.tabsView.setSelected(0)
        }

        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = adapter

        // Skeleton placeholder shown while the stats are loading
        val shimmerContainer = ShimmerViews.addShimmerPlaceholder(binding.rootLayout, mapOf(1 to R.layout.skeleton_card_comparison))
        // Stored in the container field, which is separate from the onCreateView parameter of the
        // same name.
        this.container = shimmerContainer
        ShimmerViews.showCrossfade(shimmerContainer, binding.headerContainer)

        selectedDate?.let { date ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Day 1 gives the start bound, and getActualMaximum gives the month's real last day,
            // so February in a leap year ends on the 29th.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val startDate = dateFormat.format(calendar.time)
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            val endDate = dateFormat.format(calendar.time)
            // Stats are always requested with AMOUNT aggregation in descending order, whichever
            // tab is selected.
            viewModel.loadStats(startDate, endDate, Int.MAX_VALUE, AggregateType.AMOUNT, SortOrder.DESCENDING, LoadCountsAction(this, startDate, endDate))
        } ?: activity?.onBackPressed()

        return binding.root
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
