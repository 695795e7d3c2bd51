/*
 * Shows one ledger period as a list: a collapsible summary header followed by one row per event.
 * onCreate reads the ledger and period ids from the arguments. onCreateView then looks the period
 * up in LedgerManager, stores it in the view model, builds the toolbar title from its date range
 * and attaches the adapter. The adapter reads the period back through viewModel when it binds the
 * header, so onCreateView must run before any bind. Event rows and their click listeners reach
 * back into the fragment for context, strings and navigation.
 */
package app.ledger.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailsCollapseBinding
import app.databinding.ReceiptDetailBinding
import app.databinding.RecyclerToolbarBinding2
import app.model.CurrencyFormats
import app.model.LedgerEvent
import com.mividex.pinbox.mpos.data.managers.TransactionType
import app.remote.LedgerManager
import app.ui.NavigationClickListener
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import locale.LanguageManager
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.LinkedHashMap
import java.util.Locale

class LedgerPeriodDetailsFragment : Fragment() {

	/**
	 * Stays 0 when the fragment has no arguments; LedgerEventClickListener also reads it when it
	 * opens event details.
	 */
	var ledgerId: Int = 0
	var periodId = 0
	lateinit var binding: RecyclerToolbarBinding2
	/**
	 * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
	 */
	lateinit var viewModel: LedgerPeriodViewModel
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			ledgerId = it.getInt(ARG_LEDGER_ID)
			periodId = it.getInt(ARG_PERIOD_ID)
		}
	}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = RecyclerToolbarBinding2.inflate(inflater, container, false)
		
		viewModel = ViewModelProvider(this).get(LedgerPeriodViewModel::class.java)
		// The lookup may return null; the adapter and header then fall back to an empty event list
		// and zero amounts.
		viewModel.period = LedgerManager.findItem(ledgerId, periodId)
		
		val locale = Locale(LanguageManager.language)
		val dateFormat = SimpleDateFormat("d MMMM", locale)
		// Start and end on the same day give one date, e.g. "3 May". Otherwise the title is the
		// start, the to_inclusive string and the end. The formatted strings are compared, so the
		// time of day and the year are ignored.
		val title = if (dateFormat.format(viewModel.period?.startDate) == dateFormat.format(
				viewModel.period?.endDate
			)
		)
			dateFormat.format(viewModel.period?.startDate)
		else
			dateFormat.format(viewModel.period?.startDate) + " ${
				getString(
					R.string.to_inclusive
				)
			} ${dateFormat.format(viewModel.period?.endDate)}"
		
		binding.toolbar.title = title
		binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
		binding.toolbar.inflateMenu(R.menu.menu_export)
		binding.toolbar.setOnMenuItemClickListener(MenuItemClickListener(this))
		
		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		binding.recyclerView.adapter = LedgerEntryAdapter(
			viewModel.period?.events ?: emptyList()
		)
		return binding.root
	}
	
	/**
	 * Position 0 is always the header and event i sits at position i + 1, hence the size + 1 count
	 * and the position - 1 lookup.
	 */
	inner class LedgerEntryAdapter(private val events: List<LedgerEvent>) :
		RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		private val itemViewType = 1
		/**
		 * ExpandToggleListener flips this, and every header bind copies it into the binding.
		 */
		var expanded = false
		// The date heading is shown only on the first item of each day
		private val firstPositionByDate: MutableMap<String, Int> = LinkedHashMap()
		
		override fun getItemCount(): Int {
			return events.size + 1
		}
		
		override fun getItemViewType(position: Int): Int {
			return if (position == 0) {
				HEADER_VIEW_TYPE
			} else {
				itemViewType
			}
		}
		
		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			when (holder) {
				is HeaderViewHolder -> {
					// getString needs an attached fragment; when it is detached nothing is bound,
					// but the holder is still marked non-recyclable.
					if (context != null) {
						holder.binding.title = getString(R.string.content_calculated)
						holder.binding.price =
							DialogUtils.formatAmount(viewModel.period?.balance ?: 0, false)
						holder.binding.subtitle = getString(R.string.difference)
						holder.binding.note =
							DialogUtils.formatAmount(viewModel.period?.difference ?: 0, false)
						holder.binding.expanded = expanded
						holder.binding.details = ExpandToggleListener(this, holder)
						holder.binding.summary.position = viewModel.period?.transactionCount ?: 0
						holder.binding.summary.label =
							DialogUtils.formatAmount(viewModel.period?.startBalance ?: 0, false)
						holder.binding.summary.subtitle =
							DialogUtils.formatAmount(viewModel.period?.transactionAmount ?: 0, false)
						// Sums the raw stored amounts in a Long before formatting, e.g. 500, 200
						// and 1000 give 1700.
						var amount = 0L
						for (event in viewModel.period?.events ?: emptyList()) {
							amount += event.amount
						}
						holder.binding.summary.value =
							DialogUtils.formatAmount(amount, false)
					}
					// Keeps RecyclerView from recycling this holder, so the same header view and
					// its expanded state stay in place while scrolling.
					holder.setIsRecyclable(false)
				}
				
				is ItemViewHolder -> {
					// Shift past the header, so position 1 shows events[0].
					val event = events[position - 1]
					val locale = Locale(LanguageManager.language)
					val dateFormat = SimpleDateFormat("EEEE d MMMM", locale)
					val timeFormat = SimpleDateFormat("HH:mm", locale)
					val currentDate = dateFormat.format(event.date)
					// Entries are never cleared, so the first position bound for a day keeps its
					// heading for as long as the adapter lives. For example, if rows 3 and 4 share
					// a day and row 3 binds first, row 4 gets an empty title.
					if (!firstPositionByDate.containsKey(currentDate)) {
						firstPositionByDate[currentDate] = position
					}
					val titleFirstPosition = firstPositionByDate[currentDate]
					holder.binding.titleText =
						if (titleFirstPosition != null && titleFirstPosition == position)
							// Upper-cases the first letter, for locales whose day names are lower
							// case.
							dateFormat.format(event.date).capitalize()
						else
							""
					
					// amountText holds the time and dateText the user name; the formatted amount
					// goes to referenceText in the branch below.
					holder.binding.amountText =
						timeFormat.format(event.date)
					holder.binding.dateText = event.userName
					holder.binding.subtitleText = getString(event.typeLabelRes)
					// The four branches differ only in label colors and sign prefix. An eventType
					// outside them leaves the label and referenceText as they were.
					when (event.eventType) {
						TransactionType.DEPOSIT -> {
							holder.binding.statusLabel.setTextColor(
								ContextCompat.getColor(
									holder.binding.root.context,
									R.color.ceramic
								)
							)
							
							holder.binding.statusLabel.backgroundTintList =
								ContextCompat.getColorStateList(
									holder.binding.root.context,
									R.color.accent
								)
							
							// Amounts are stored in hundredths, so 1250 is passed as 12.5 to the
							// euro format.
							val nf = CurrencyFormats.createLocaleFormat("nl", 2, 10)
							nf.currency = Currency.getInstance("EUR")
							// Deposits get a plus sign added before the formatted
							// amount.
							holder.binding.referenceText =
								"+${nf.format(event.amount.toDouble() / 100)}"
						}
						
						TransactionType.WITHDRAWAL -> {
							holder.binding.statusLabel.setTextColor(
								ContextCompat.getColor(
									holder.binding.root.context,
									R.color.ceramic
								)
							)
							
							holder.binding.statusLabel.backgroundTintList =
								ContextCompat.getColorStateList(
									holder.binding.root.context,
									R.color.rabo_secondary
								)
							val nf = CurrencyFormats.createLocaleFormat("nl", 2, 10)
							nf.currency = Currency.getInstance("EUR")
							// Withdrawals get a minus sign added before the formatted
							// amount.
							holder.binding.referenceText =
								"-${nf.format(event.amount.toDouble() / 100)}"
						}
						
						TransactionType.TRANSACTION -> {
							holder.binding.statusLabel.setTextColor(
								ContextCompat.getColor(
									holder.binding.root.context,
									R.color.rabo_primary_darkest
								)
							)
							
							holder.binding.statusLabel.backgroundTintList =
								ContextCompat.getColorStateList(
									holder.binding.root.context,
									R.color.ceramic
								)
							
							val nf = CurrencyFormats.createLocaleFormat("nl", 2, 10)
							nf.currency = Currency.getInstance("EUR")
							// Transactions and counts (END) show the amount as stored, with no added
							// sign.
							holder.binding.referenceText =
								nf.format(event.amount.toDouble() / 100)
						}
						
						TransactionType.END -> {
							holder.binding.statusLabel.setTextColor(
								ContextCompat.getColor(
									holder.binding.root.context,
									R.color.ceramic
								)
							)
							
							holder.binding.statusLabel.backgroundTintList =
								ContextCompat.getColorStateList(
									holder.binding.root.context,
									R.color.rabo_blue
								)
							val nf = CurrencyFormats.createLocaleFormat("nl", 2, 10)
							nf.currency = Currency.getInstance("EUR")
							holder.binding.referenceText =
								nf.format(event.amount.toDouble() / 100)
						}
					}
					// This handler routes by event.type, not by the eventType used above.
					holder.binding.status =
						LedgerEventClickListener(event, this@LedgerPeriodDetailsFragment)
				}
			}
		}
		
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val inflater = LayoutInflater.from(parent.context)
			// HEADER_VIEW_TYPE (0) builds the collapsible summary, and every other type builds an
			// event row.
			return if (viewType == HEADER_VIEW_TYPE) {
				val binding = DetailsCollapseBinding.inflate(inflater, parent, false)
				HeaderViewHolder(binding)
			} else {
				val binding = ReceiptDetailBinding.inflate(inflater, parent, false)
				ItemViewHolder(binding)
			}
			
		}

		inner class ItemViewHolder(val binding: ReceiptDetailBinding) : RecyclerView.ViewHolder(binding.root)
		
		inner class HeaderViewHolder(val binding: DetailsCollapseBinding) : RecyclerView.ViewHolder(binding.root)
	}
	
	/**
	 * The argument keys are read in onCreate.
	 */
	companion object {
		private const val ARG_LEDGER_ID = "ledger_id"
		private const val ARG_PERIOD_ID = "period_id"
		/**
		 * Must differ from the adapter's itemViewType of 1, or rows would be built as headers.
		 */
		const val HEADER_VIEW_TYPE = 0
	}
}
