/*
 * Runs the cash payment screen: it shows the change calculator, stores the paid and change amounts
 * it reports in CashViewModel, and lets the user pick a site and a ledger before continuing.
 * onCreateView wires the click handlers and the calculator callback, picks a default site, then
 * calls refreshLedgerButton and updatePaidAmounts. Site and ledger choices come back through
 * onExportSelected, which saves them in CashViewModel and refreshes the labels. An empty siteId
 * blocks continuing and opens the sites sheet instead.
 */
package app.cash

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.CashChangeBinding2
import app.export.ExportListener
import app.export.ReportType
import app.remote.Cart
import app.remote.LedgerManager
import app.remote.SettingsManager
import app.remote.SiteCache
import app.terminal2.ServerConfig
import app.ui.dispatch.MapInitRunnable
import app.ui2.FadeEndListener
import app.ui2.ViewFadeHelper
import com.mividex.pinbox.mpos.R
import payment2.PaymentViewModel
import ui.sites.SitesBottomSheet
import app.base.ClickListener

class CashFragment : Fragment(), ExportListener {
    lateinit var binding: CashChangeBinding2
    val paymentViewModel: PaymentViewModel by activityViewModels()

    val cashViewModel: CashViewModel by activityViewModels()

    /**
     * Rebuilds cashViewModel.sites from the ledgers whose siteId matches the selected site. The
     * ledger button shows only when the ledger_enabled setting is on, a site is selected and at
     * least one ledger matches.
     */
    private fun refreshLedgerButton() {
        cashViewModel.sites = LedgerManager.ledgers.filter {
            it.siteId == cashViewModel.siteId
        }

        binding.btnSelectLedger.visibility = View.GONE
        val option = SettingsManager.findSetting("ledger_enabled", "")
        if (option?.isEnabled == true && cashViewModel.siteId.isNotEmpty() && cashViewModel.sites.isNotEmpty()) {
            binding.btnSelectLedger.visibility = View.VISIBLE
            // The label shows the stored ledger's name only if LedgerManager still finds its id,
            // so with -1 or an unknown id the label keeps its text.
            LedgerManager.findLedger(cashViewModel.ledgerId)?.let {
                binding.cashAmount = it.name
            }
            binding.btnSelectLedger.setOnClickListener(CashClickListener(this, 1))
        }
    }

    fun showSiteSheet() {
        val bottomSheet = SitesBottomSheet()
        bottomSheet.setSites(cashViewModel.ledgers)
        bottomSheet.show(childFragmentManager, "bottom_sheet_sites")
    }

    /**
     * i indexes the list that was shown: cashViewModel.ledgers for SITES and cashViewModel.sites
     * for LEDGERS, where -1 means no ledger.
     */
    override fun onExportSelected(reportType: ReportType?, i: Int) {
        when (reportType) {
            ReportType.SITES -> {
                // A new site resets the ledger to -1 and the no_ledger label, then
                // refreshLedgerButton refilters cashViewModel.sites, so later LEDGERS indexes
                // point into the list for the new site.
                cashViewModel.setSelectedSite(cashViewModel.ledgers[i].externalId)
                binding.changeAmount = SiteCache.getSiteById(cashViewModel.siteId)?.displayName
                cashViewModel.setSelectedLedger(-1)
                binding.cashAmount = getString(R.string.no_ledger)
                refreshLedgerButton()
            }
            ReportType.LEDGERS -> {
                if (i == -1) {
                    cashViewModel.setSelectedLedger(-1)
                    binding.cashAmount = getString(R.string.no_ledger)
                } else {
                    // Saves the ledger's id, not the index, and the shown name is looked up again
                    // and is null if LedgerManager lacks that id.
                    cashViewModel.setSelectedLedger(cashViewModel.sites[i].id)
                    binding.cashAmount = LedgerManager.findLedger(cashViewModel.ledgerId)?.name
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = CashChangeBinding2.inflate(inflater, container, false)

        binding.changeText.text = paymentViewModel.labelText()
        binding.changeText.visibility = if (paymentViewModel.labelText().isNotEmpty()) View.VISIBLE else View.GONE

        //Setup calculate menu item
        binding.cashLabels.setClickListener(object : ClickListener {
            override fun onClick() {
                // Fades the calculator in over 300 ms while it is disabled and unfocusable, and
                // passes its earlier focusable state to FadeEndListener.
                val view: View = binding.viewChangeCalculator
                val wasFocusable = view.isFocusable
                view.isEnabled = false
                view.isFocusable = false
                view.visibility = View.VISIBLE
                view.animate().alpha(1.0f).setDuration(300)
                    .setListener(FadeEndListener(true, view, false, wasFocusable))
            }
        })

        binding.optionRowOne.setOnClickListener(CashClickListener(this, 0))

        //Setup continue payment
        binding.changeLabels.setClickListener(object : ClickListener {
            override fun onClick() {
                // Continuing needs a selected site, so with an empty siteId only the sites sheet
                // opens.
                if (cashViewModel.siteId.isEmpty()) {
                    showSiteSheet()
                } else {
                    paymentViewModel.terminalEvents.value = true
                    ViewFadeHelper.fade(binding.containerLoader, Cart.activeOrder != null, false)
                    ViewFadeHelper.fade(binding.contentOptions, false, false)
                    ViewFadeHelper.fade(binding.btnSelectSite, false, false)
                    ViewFadeHelper.fade(binding.btnSelectLedger, false, false)
                    // Handler() binds to the calling thread's Looper, which is the main thread in
                    // a click handler, so Callback runs after 200 ms and MapInitRunnable after
                    // 1000 ms, both on the UI thread.
                    Handler().postDelayed(Callback(this@CashFragment, 1000), 200)

                    Handler().postDelayed(MapInitRunnable(this@CashFragment), 1000)
                }
            }
        })

        binding.viewChangeCalculator.payAmount = Cart.getPayableTotal()
        binding.viewChangeCalculator.listener = object : CalculatorCallback {
            // Both callbacks fade the calculator out in the same way. A reset zeroes both amounts,
            // so updatePaidAmounts hides the paid row again.
            override fun onReset() {
                val view: View = binding.viewChangeCalculator
                val wasFocusable = view.isFocusable
                view.isEnabled = false
                view.isFocusable = false
                view.animate().alpha(0.0f).setDuration(300)
                    .setListener(FadeEndListener(false, view, false, wasFocusable))
                cashViewModel.paidAmount = 0
                cashViewModel.changeAmount = 0
                updatePaidAmounts()
            }

            override fun onAmountsUpdated(paidAmount: Long, changeAmount: Long) {
                val view: View = binding.viewChangeCalculator
                val wasFocusable = view.isFocusable
                view.isEnabled = false
                view.isFocusable = false
                view.animate().alpha(0.0f).setDuration(300)
                    .setListener(FadeEndListener(false, view, false, wasFocusable))
                // The amounts are stored as given, and a paidAmount of 0 displays the same as a
                // reset.
                cashViewModel.paidAmount = paidAmount
                cashViewModel.changeAmount = changeAmount
                updatePaidAmounts()
            }
        }

        binding.frameContainer.visibility = if (ServerConfig.terminalReady) View.VISIBLE else View.GONE
        binding.btnSelectSite.visibility = View.GONE

        // A default site is chosen only when there is no active order. With several sites the
        // saved id is looked up first, then the terminal serial is tried as a site id. With
        // exactly one site, that site is selected and saved. With none, siteId keeps its saved
        // value.
        if (Cart.activeOrder == null) {
            if (cashViewModel.ledgers.size > 1) {
                binding.btnSelectSite.visibility = View.VISIBLE

                var site = SiteCache.getSiteById(cashViewModel.siteId)

                if (site == null) {
                    cashViewModel.setSelectedSite(ServerConfig.terminalSerial)
                    site = SiteCache.getSiteById(cashViewModel.siteId)
                }

                site?.let { binding.changeAmount = it.displayName }
                binding.btnSelectSite.setOnClickListener(CashClickListener(this, 2))
            } else if (cashViewModel.ledgers.size == 1) {
                cashViewModel.setSelectedSite(cashViewModel.ledgers[0].externalId)
            }
        }

        // Runs after the site choice above, so the ledger list is filtered for the site just
        // chosen.
        refreshLedgerButton()

        updatePaidAmounts()
        return binding.root
    }

    /**
     * The paid and change row shows only when paidAmount is above zero, with both amounts
     * formatted by Cart. Otherwise the row hides, and the cash label text shows only while no
     * reader is connected.
     */
    private fun updatePaidAmounts() {
        if (cashViewModel.paidAmount > 0) {
            binding.cashLabels.textView.visibility = View.GONE
            binding.optionRowOne.visibility = View.VISIBLE
            binding.subtotalText.text = getString(R.string.paid_cash_message,
                Cart.formatCurrency(amount = cashViewModel.paidAmount))
            binding.totalText.text = getString(R.string.change_message,
                Cart.formatCurrency(amount = cashViewModel.changeAmount))
        } else {
            binding.cashLabels.textView.visibility = if (paymentViewModel.isReaderConnected) View.GONE else View.VISIBLE
            binding.optionRowOne.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
