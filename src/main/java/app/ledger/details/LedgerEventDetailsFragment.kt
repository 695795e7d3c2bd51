/*
 * Shows the details of one ledger event: the fragment reads ledger, period and event ids from its
 * arguments, looks them up through LedgerManager when the view is built, and fills a summary
 * layout. The event type picks the layout variant. A period-end event shows period totals and a
 * date-range title, while deposits and withdrawals show a coloured euro amount and hide the totals
 * panel. Date, user, ledger name and site name are filled for every type once ledger and event are
 * found. Use newInstance so the arguments exist before onCreate runs.
 */
package app.ledger.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding.SummaryBinding
import app.model.CurrencyFormats
import app.model.Ledger
import app.model.LedgerEvent
import app.model.LedgerPeriod
import app.remote.LedgerManager
import app.remote.SiteCache
import app.ui.NavigationClickListener
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import locale.LanguageManager
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale

class LedgerEventDetailsFragment : Fragment() {

    /**
     * Each id stays NO_ID until onCreate reads the arguments, and Bundle.getInt also yields 0,
     * equal to NO_ID, when a key is absent.
     */
    private var ledgerId: Int = NO_ID
    private var periodId: Int = NO_ID 
    private var eventId: Int = NO_ID

    private lateinit var binding: SummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments all three ids keep NO_ID, so the lookups below run with 0.
        arguments?.let {
            ledgerId = it.getInt(LEDGER_ID)
            periodId = it.getInt(PERIOD_ID)
            eventId = it.getInt(EVENT_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SummaryBinding.inflate(inflater, container, false)

        binding.actionBar.setNavigationOnClickListener(NavigationClickListener(this))
        val lang = LanguageManager.language
        val locale = Locale(lang)
        // Pattern for the event timestamp in the second row, with month names in the app's chosen
        // language rather than the device locale.
        val dateFormat = SimpleDateFormat("d MMMM yyyy, HH:mm", locale)
        val ledger: Ledger? = LedgerManager.findLedger(ledgerId)
        val period: LedgerPeriod? = LedgerManager.findPeriod(ledgerId, periodId)
        // The event is the first in the period's list whose id matches. If the period, its list or
        // a match is absent, event is null and no field below is filled.
        val event: LedgerEvent? = LedgerManager.findPeriod(ledgerId, periodId)?.events?.firstOrNull { it.id == eventId }
        if (ledger != null && event != null) {
            // Type is compared in upper case with the root locale, so any casing matches. An
            // unknown type skips the type-specific rows but still fills the shared rows below.
            when (event.type.uppercase(Locale.ROOT)) {
                "END" -> {
                    val format: SimpleDateFormat
                    val l = LanguageManager.language
                    val locale = Locale(l)
                    format = SimpleDateFormat("d MMMM", locale)
                    val start = format.format(period?.startDate)
                    val stop = format.format(period?.endDate)
                    // When start and end format to the same day-and-month text, the title shows it
                    // once; otherwise it joins both with the inclusive-range word.
                    val ledgername = if (start == stop) start else "$start ${getString(R.string.to_inclusive)} $stop"
                    binding.actionBar.setTitle(ledgername)
                    binding.subtotalLabel.setText(getString(R.string.content_counted))
                    binding.value1.setText(DialogUtils.formatAmount(event.amount, false))
                    binding.taxLabel.setText(getString(R.string.difference))
                    // A missing period difference falls back to 0 before formatting, as do the
                    // other period figures below.
                    binding.dateLabel.setText(DialogUtils.formatAmount(period?.difference ?: 0L, false))
                    binding.totalsPanel.setVisibility(View.VISIBLE)
                    binding.firstRow.setValue(DialogUtils.formatAmount(period?.startBalance ?: 0L, false))
                    binding.eighthRow.setValue(DialogUtils.formatAmount(period?.netChange ?: 0L, false))
                    binding.seventhRow.setValue(period?.transactionAmount.toString())
                    binding.sixthRow.setValue(DialogUtils.formatAmount(period?.skimming ?: 0L, false))
                    // The footer is shown only when the period end remark has text.
                    binding.footerPanel.setVisibility(if (period?.endRemark.isNullOrEmpty()) View.GONE else View.VISIBLE)
                    binding.totalLabel.setText(period?.endRemark)
                }

                "DEPOSIT" -> {
                    binding.actionBar.setTitle(getString(R.string.deposited_money))
                    binding.subtotalLabel.setText(getString(R.string.deposited_amount))
                    binding.value1.setText(CurrencyFormats.createLocaleFormat("nl", 2, 10).apply {
                        currency = Currency.getInstance("EUR")
                    }.format(event.amount / 100.0))
                    // Negative amounts use the danger colour, while zero and positive amounts get
                    // the regular colour.
                    if (event.amount < 0) {
                        binding.value1.setTextColor(ContextCompat.getColor(binding.value1.context, R.color.danger))
                    }
                    else {
                        binding.value1.setTextColor(ContextCompat.getColor(binding.value1.context, R.color.rabo_primary_darkest))
                    }
                    binding.footerPanel.setVisibility(if (event.remark.isNullOrEmpty()) View.GONE else View.VISIBLE)
                    binding.totalLabel.setText(event.remark)
                    binding.totalsPanel.setVisibility(View.GONE)
                }

                "WITHDRAWAL" -> {
                    binding.actionBar.setTitle(getString(R.string.withdrawed_money))
                    binding.subtotalLabel.setText(getString(R.string.withdrawed_amount))
                    binding.value1.setText(CurrencyFormats.createLocaleFormat("nl", 2, 10).apply {
                        currency = Currency.getInstance("EUR")
                    }.format(event.amount / 100.0))
                    if (event.amount < 0) {
                        binding.value1.setTextColor(ContextCompat.getColor(binding.value1.context, R.color.danger))
                    }
                    else {
                        binding.value1.setTextColor(ContextCompat.getColor(binding.value1.context, R.color.rabo_primary_darkest))
                    }
                    binding.footerPanel.setVisibility(if (event.remark.isNullOrEmpty()) View.GONE else View.VISIBLE)
                    binding.totalLabel.setText(event.remark)
                    binding.totalsPanel.setVisibility(View.GONE)
                }
            }
            binding.secondRow.setValue(dateFormat.format(event.date))
            binding.fourthRow.setValue(event.userName)
            binding.thirdRow.setValue(ledger.name)
            // An unknown site id leaves this row empty.
            binding.fifthRow.setValue(SiteCache.getSiteById(ledger.siteId)?.displayName ?: "")
        }
        return binding.root
    }

    companion object {

        const val NO_ID = 0
        private const val LEDGER_ID: String = "ledger_id"
        private const val PERIOD_ID: String = "period_id"
        private const val EVENT_ID: String = "event_id"

        @JvmStatic
        fun newInstance(id1: Int, id2: Int, id3: Int): LedgerEventDetailsFragment {
            return LedgerEventDetailsFragment().apply {
                arguments = Bundle().apply {
                    putInt(LEDGER_ID, id1)
                    putInt(PERIOD_ID, id2)
                    putInt(EVENT_ID, id3)
                }
            }
        }
    }
}
