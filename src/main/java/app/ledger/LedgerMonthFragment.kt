/*
 * Reads ledger_id, month and year from its arguments and lists the matching periods of the ledger
 * held by LedgerManager. loadPeriods asks LedgerManager.getPeriods for the month's date range. Its
 * callback then redraws through showPeriods, which rebuilds the list from findLedger rather than
 * from anything the callback passes. The adapter reads the fragment's periods list directly. A tap
 * sets a navigation event on the activity-scoped NavigationViewModel.
 */
package app.ledger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ClickListener
import app.base.FragmentNavigation
import app.databinding.RefreshableListBinding2
import app.databinding.TextPairBinding2
import app.ledger.ui2.LedgerPeriodDetailsFragment
import app.model.LedgerPeriod
import app.remote.LedgerManager
import app.ui.base.NavigationViewModel
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import locale.LanguageManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One month page of a ledger's period history: the closed periods that started in that month,
 * newest first. A period opens its details.
 */
class LedgerMonthFragment : Fragment() {

    lateinit var binding: RefreshableListBinding2
    private val navigationViewModel: NavigationViewModel by activityViewModels()

    var ledgerId = 0
    /** Zero-based, as Calendar gives it. */
    var month = 0
    var year = 0
    private val periods = mutableListOf<LedgerPeriod>()
    /**
     * Created with the fragment, so it is reused when the view is recreated.
     */
    private val adapter = PeriodAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            ledgerId = it.getInt("ledger_id")
            month = it.getInt("month")
            year = it.getInt("year")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ledger_period_history_list, container, false)
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = adapter
        binding.emptyView.text = getString(R.string.no_periods)
        binding.refreshLayout.setOnRefreshListener { loadPeriods() }
        // The periods already held are shown at once; the fetch adds the ones not held yet.
        showPeriods()
        loadPeriods()
        return binding.root
    }

    /** Fetches the month's periods from its first to its last day. */
    fun loadPeriods() {
        // Locale.US keeps the digits ASCII whatever the device language.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendar = Calendar.getInstance()
        // clear() drops the current time of day and other fields, so the dates fall on exact day
        // starts.
        calendar.clear()
        calendar.set(year, month, 1)
        val start = format.format(calendar.time)
        // getActualMaximum follows the month's real length; for example, month 1 in a leap year
        // gives day 29, so the range runs from the 1st to the 29th.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val end = format.format(calendar.time)
        // The spinner stays on until the callback runs with the view still present.
        binding.refreshLayout.isRefreshing = true
        LedgerManager.getPeriods(ledgerId, start, end) {
            // The answer may come after the view is gone.
            if (view != null) {
                binding.refreshLayout.isRefreshing = false
                showPeriods()
            }
        }
    }

    fun showPeriods() {
        val calendar = Calendar.getInstance()
        periods.clear()
        LedgerManager.findLedger(ledgerId)?.periods?.filter { period ->
            calendar.time = period.startDate
            !period.open && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year
        }?.sortedByDescending { it.startDate }?.let { periods.addAll(it) }
        adapter.notifyDataSetChanged()
        binding.emptyView.visibility = if (periods.isEmpty()) View.VISIBLE else View.GONE
    }

    inner class PeriodAdapter : RecyclerView.Adapter<PeriodAdapter.PeriodViewHolder>() {

        inner class PeriodViewHolder(val binding: TextPairBinding2) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = periods.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeriodViewHolder {
            val binding: TextPairBinding2 = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.rabo_ledger_period_item, parent, false
            )
            return PeriodViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PeriodViewHolder, position: Int) {
            val period = periods[position]
            // Month names follow the app language from LanguageManager, not the device locale.
            val dateFormat = SimpleDateFormat("d MMMM", Locale(LanguageManager.language))
            val start = dateFormat.format(period.startDate)
            // A missing end date falls back to the start, which then shows as a single date.
            val end = period.endDate?.let { dateFormat.format(it) } ?: start
            // A period that starts and ends on the same day shows one date.
            holder.binding.header.setTitle(if (start == end) start else "$start ${getString(R.string.to_inclusive)} $end")
            holder.binding.header.setAmount(DialogUtils.formatAmount(period.balance, false))
            holder.binding.header.setItem(ClickListener {
                // The event goes to the activity-scoped NavigationViewModel, and the details
                // fragment receives the ledger and period ids as arguments.
                navigationViewModel.navigationEvent.value = FragmentNavigation(
                    LedgerPeriodDetailsFragment().apply {
                        // this@LedgerMonthFragment is needed because inside apply, this is the new
                        // details fragment.
                        arguments = bundleOf("ledger_id" to this@LedgerMonthFragment.ledgerId, "period_id" to period.id)
                    }, true
                )
            })
            holder.binding.labelView.text =
                "${getString(R.string.content_start_period)}: ${DialogUtils.formatAmount(period.startBalance, false)}"
            holder.binding.valueView.text =
                "${getString(R.string.total_transfers)}: ${DialogUtils.formatAmount(period.transactionAmount, false)}"
        }
    }
}
