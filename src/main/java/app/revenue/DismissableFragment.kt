/*
 * The sheet asks StatsApi for monthly revenue totals over a fixed range around the "date" argument
 * and lists them with PeriodAdapter. onCreateView reads the arguments before the first load,
 * because loadPeriods uses date and the later scroll uses scrollPosition. The fragment owns
 * periods and dateFormat, and the adapter reads both. The adapter shows the header at row 0, so
 * period i sits in row i + 1. Pull-to-refresh repeats the same request.
 */
package app.revenue

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.service.Api
import api.service.StatsApi
import app.barcode.ui.ViewClickDispatcher
import app.base.BaseFragment
import app.databinding.RevenueItemBinding
import app.databinding.ToolbarListBinding2
import app.input.ClickHandler
import app.model.StatsRevenuePeriod
import app.remote.RevenueStatsCallback
import app.ui.dispatch.MapInitRunnable
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.AggregateType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import locale.LanguageManager

/**
 * Sheet comparing the revenue of the thirteen months up to "date", newest first below a header
 * row, scrolled to the row given by "position"; a month opens the revenue screen at its start.
 */
class DismissableFragment : BaseFragment() {

    lateinit var binding: ToolbarListBinding2
    // Shown as a sheet, so closing it dismisses the sheet rather than going back in its host.
    var dismissOnBack = true
    /**
     * A public field read from the "position" argument; it is 0 when the argument is missing.
     */
    @JvmField
    var scrollPosition = 0
    private var date = ""
    /**
     * Newest first, and filled only by loadPeriods.
     */
    internal val periods = mutableListOf<StatsRevenuePeriod>()
    internal val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale(LanguageManager.language))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_revenue_stats_comparison, container, false)
        arguments?.let {
            scrollPosition = it.getInt("position", 0)
            date = it.getString("date", "") ?: ""
        }
        binding.toolbar.title = getString(R.string.revenue_comparison_title)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = PeriodAdapter(this)
        binding.swipeRefresh.setOnRefreshListener { loadPeriods() }
        loadPeriods()
        return binding.root
    }

    private fun loadPeriods() {
        val calendar = Calendar.getInstance()
        // An empty or unreadable date counts from today.
        runCatching { dateFormat.parse(date.take(10)) }.getOrNull()?.let { calendar.time = it }
        // Moving to the last day of the month makes the range end at the end of that month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val endDate = dateFormat.format(calendar.time)
        // The start is the first day of the same month a year earlier, so the range holds thirteen
        // whole months.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.add(Calendar.MONTH, -12)
        val startDate = dateFormat.format(calendar.time)
        // The indicator is shown for the first load too, not only after a pull.
        binding.swipeRefresh.isRefreshing = true
        // The answer is ignored once the fragment's view is gone, so binding is never touched
        // after onDestroyView.
        Api.createClient().create(StatsApi::class.java)
            .getRevenue(startDate, endDate, "MONTH", AggregateType.AMOUNT.name)
            .enqueue(RevenueStatsCallback { revenue ->
                if (view == null) return@RevenueStatsCallback
                binding.swipeRefresh.isRefreshing = false
                periods.clear()
                // A null answer or null periods leaves the list empty, so only the header shows.
                // Start times are sorted as text, newest first.
                revenue?.periods?.let { list -> periods.addAll(list.sortedByDescending { it.startDateTime }) }
                binding.recyclerView.adapter?.notifyDataSetChanged()
                // Scrolled once the rows are laid out.
                Handler(Looper.getMainLooper()).post(MapInitRunnable(this))
            })
    }

    /**
     * Reads the fragment's periods directly, so notifyDataSetChanged after each load is all it
     * needs.
     */
    class PeriodAdapter(private val fragment: DismissableFragment) : RecyclerView.Adapter<PeriodAdapter.PeriodViewHolder>() {

        /**
         * Month names follow the app's chosen language.
         */
        private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale(LanguageManager.language))

        // Row 0 is the header.
        override fun getItemCount() = fragment.periods.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PeriodViewHolder(RevenueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PeriodViewHolder, position: Int) {
            // Rows are recycled, so the header clears every field and any click listener a period
            // row left behind.
            if (position == 0) {
                holder.binding.title = fragment.getString(R.string.revenue_comparison_title)
                holder.binding.date = ""
                holder.binding.description = ""
                holder.binding.count = null
                holder.binding.root.setOnClickListener(null)
                return
            }
            val period = fragment.periods[position - 1]
            holder.binding.title = ""
            // Only the yyyy-MM-dd part is parsed; a start time that cannot be read is shown
            // unformatted.
            holder.binding.date = runCatching { monthFormat.format(fragment.dateFormat.parse(period.startDateTime.take(10))!!) }
                .getOrDefault(period.startDateTime)
            holder.binding.count = period.totalCount
            holder.binding.description = DialogUtils.formatCurrency(period.totalAmount)
            // Each period row gets its own click listener holding that period.
            holder.binding.root.setOnClickListener(ViewClickDispatcher(fragment, period))
        }

        class PeriodViewHolder(val binding: RevenueItemBinding) : RecyclerView.ViewHolder(binding.root) {
            companion object {
                const val DEFAULT_POSITION = 0
            }
        }
    }
}
