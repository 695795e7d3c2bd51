/*
 * Shows one ledger period as a list. The first row is a collapsible header of totals, and the
 * other rows are the period's events. When its view is made, the fragment looks up the period by
 * ledger id, stores it in the activity-scoped LedgerPeriodViewModel and gives its events to the
 * inner adapter. The header reads balance, counts and amounts from that stored period. Each event
 * row shows day, time, user, type and a euro amount coloured by event type. Row taps go to
 * OpenEntryClickListener and the header toggle to ToggleClickListener, which reach back into the
 * fragment's view models and the adapter's flag.
 */
package ledger2

import androidx.core.content.ContextCompat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailsCollapseBinding
import app.databinding.ListBinding
import app.databinding.ReceiptDetailBinding
import app.ledger.ui4.LedgerViewModel
import app.ui.base.NavigationViewModel
import app.model.CurrencyFormats
import app.model.LedgerEvent
import com.mividex.pinbox.mpos.data.managers.TransactionType
import app.productselect.InflaterUtils
import app.remote.LedgerManager
import app.ui.NavigationClickListener
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import locale.LanguageManager
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.LinkedHashMap
import java.util.Locale

class LedgerPeriodFragment : Fragment() {
    /**
     * Comes from the ledger_id argument and stays 0 without one; it is also passed on when event
     * details open.
     */
    var ledgerId = 0
    private var isEmbedded = false
    private lateinit var binding: ListBinding

    /**
     * Both view models belong to the activity, so OpenEntryClickListener reads the period and
     * posts navigation through these same instances.
     */
    val exportViewModel by activityViewModels<NavigationViewModel>()
    val ledgerViewModel by activityViewModels<LedgerPeriodViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the host is a BaseActivity, since the cast and !! throw otherwise; the tablet
        // flag later hides the toolbar's back icon.
        isEmbedded = (activity as BaseActivity?)!!.isTablet
        arguments?.run {
            ledgerId = getInt("ledger_id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ListBinding>(inflater, R.layout.fragment_ledger_period_current, container, false, null).apply {
            setItems(ledgerViewModel)

            // The period has to be stored before the adapter below is built, because the adapter
            // takes its event list from it. If none is found, the list is empty and the header
            // shows zeros.
            ledgerViewModel.period = LedgerManager.findActiveItem(ledgerId)

            if (isEmbedded) {
                toolbar.navigationIcon = null
            }

            toolbar.setNavigationOnClickListener(NavigationClickListener(this@LedgerPeriodFragment))
            toolbar.inflateMenu(R.menu.menu_export)
            toolbar.setOnMenuItemClickListener(MenuItemClickListener(this@LedgerPeriodFragment))
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = LedgerAdapter(ledgerViewModel.period?.events ?: emptyList())
        }

        return binding.root
    }

    /**
     * Position 0 holds the header and event i sits at position i + 1, which is why getItemCount
     * adds one and binding subtracts one.
     */
    inner class LedgerAdapter(items: List<LedgerEvent>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Whether the header's totals are expanded; ToggleClickListener flips it and each header
         * bind reapplies it.
         */
        var showTotals = false
        val items: List<LedgerEvent> = items
        private val itemType = 1
        /**
         * Maps each formatted day to the first position bound for it; entries are never cleared,
         * so a day keeps its header on that row.
         */
        private val dateToPosition: MutableMap<String, Int> = LinkedHashMap()
        /**
         * Returns 0 only for the header position DEFAULT_INDEX and 1 for every event row, matching
         * the two branches of onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == DEFAULT_INDEX) 0 else itemType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when {
                holder is HeaderViewHolder -> {
                    // The header is only filled while the fragment has a context, since getString
                    // needs one.
                    if (context != null) {
                        holder.binding.run {
                            title = getString(R.string.content_calculated)
                            price = DialogUtils.formatAmount(ledgerViewModel.period?.balance
                                    ?: 0, false)
                            // Reapplying showTotals on every bind keeps the header's expanded
                            // state in step with the adapter flag.
                            setExpanded(showTotals)
                            setDetails(ToggleClickListener(this@LedgerAdapter, holder))
                            summary.run {
                                // This position is a property of the summary binding holding the
                                // transaction count, not an adapter position.
                                this.position = ledgerViewModel.period?.transactionCount ?: 0
                                subtitle = DialogUtils.formatAmount(ledgerViewModel.period?.transactionAmount
                                        ?: 0, false)
                                label = DialogUtils.formatAmount(ledgerViewModel.period?.startBalance
                                        ?: 0, false)

                                // Sums all event amounts for the summary; for example, events of
                                // 1250 and 500 give 1750 before formatting, and no events give 0.
                                var total = 0L
                                ledgerViewModel.period?.events?.forEach {
                                    total += it.amount
                                }

                                value = DialogUtils.formatAmount(total, false)
                            }
                        }
                    }

                    // Keeping the header out of recycling keeps the holder given to
                    // ToggleClickListener tied to the view on screen.
                    holder.setIsRecyclable(false)
                }
                holder is ItemViewHolder -> {
                    holder.binding.run {
                        // Skips the header row, so position 1 shows items[0].
                        val item = items[position - 1]
                        // Both formats follow the app language and are rebuilt for each bound row.
                        val dayFormat = SimpleDateFormat("EEEE d MMMM", Locale(LanguageManager.language))
                        val timeFormat = SimpleDateFormat("HH:mm", Locale(LanguageManager.language))
                        val eventDateString = dayFormat.format(item.date)

                        // Only the first row of each day shows the day header
                        if (!dateToPosition.containsKey(eventDateString)) {
                            dateToPosition[eventDateString] = position
                        }

                        // Only the row recorded for this day shows the day text, with its first
                        // letter upper-cased; other rows of the same day get an empty title.
                        val entryDate = if (dateToPosition[eventDateString] != position) "" else eventDateString.replaceFirstChar { it.titlecase() }
                        titleText = entryDate
                        amountText = timeFormat.format(item.date)
                        dateText = item.userName
                        subtitleText = getString(item.typeLabelRes)

                        when (item.eventType) {
                            TransactionType.DEPOSIT -> {
                                statusLabel.setTextColor(ContextCompat.getColor(root.context, R.color.ceramic))
                                statusLabel.backgroundTintList = ContextCompat.getColorStateList(root.context, R.color.accent)
                                // Amounts are in cents: 1250 shows as the euro value 12.50 in
                                // Dutch formatting; deposits get a plus sign, withdrawals a minus.
                                referenceText = "+" + CurrencyFormats.createLocaleFormat("nl", 2, 10).apply {
                                    currency = Currency.getInstance("EUR")
                                }.format(item.amount / 100.0)
                            }
                            TransactionType.WITHDRAWAL -> {
                                statusLabel.setTextColor(ContextCompat.getColor(root.context, R.color.ceramic))
                                statusLabel.backgroundTintList = ContextCompat.getColorStateList(root.context, R.color.rabo_secondary)
                                referenceText = "-" + CurrencyFormats.createLocaleFormat("nl", 2, 10).apply {
                                    currency = Currency.getInstance("EUR")
                                }.format(item.amount / 100.0)
                            }
                            // Transactions and counts (END) show the amount without an added sign.
                            TransactionType.TRANSACTION -> {
                                statusLabel.setTextColor(ContextCompat.getColor(root.context, R.color.rabo_primary_darkest))
                                statusLabel.backgroundTintList = ContextCompat.getColorStateList(root.context, R.color.ceramic)
                                referenceText = CurrencyFormats.createLocaleFormat("nl", 2, 10).apply {
                                    currency = Currency.getInstance("EUR")
                                }.format(item.amount / 100.0)
                            }
                            TransactionType.END -> {
                                statusLabel.setTextColor(ContextCompat.getColor(root.context, R.color.ceramic))
                                statusLabel.backgroundTintList = ContextCompat.getColorStateList(root.context, R.color.rabo_blue)
                                referenceText = CurrencyFormats.createLocaleFormat("nl", 2, 10).apply {
                                    currency = Currency.getInstance("EUR")
                                }.format(item.amount / 100.0)
                            }
                        }

                        // The listener picks order details or event details by the event's type.
                        status = OpenEntryClickListener(item, this@LedgerPeriodFragment)
                    }
                }
            }
        }

        /**
         * The extra slot is the header, so an empty event list still shows one row.
         */
        override fun getItemCount(): Int {
            return items.size + 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = InflaterUtils.getInflater(parent, "parent")

            // viewType 0 comes only from the header position; any other value inflates an event
            // row.
            return if (viewType == 0) {
                val header: DetailsCollapseBinding = DataBindingUtil.inflate(inflater, R.layout.rabo_header_ledger, parent, false, null)

                HeaderViewHolder(header)
            } else {
                val binding: ReceiptDetailBinding = DataBindingUtil.inflate(inflater, R.layout.rabo_ledger_item, parent, false, null)

                ItemViewHolder(binding)
            }
        }

        inner class HeaderViewHolder(val binding: DetailsCollapseBinding) : RecyclerView.ViewHolder(binding.root)

        inner class ItemViewHolder(val binding: ReceiptDetailBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
