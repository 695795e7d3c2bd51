/*
 * One click listener per action code on the cash screen. The code picked at construction decides
 * whether a click fades the change calculator, opens the ledger sheet or opens the site sheet.
 */
package app.cash

import android.view.View
import app.ui2.ViewFadeHelper
import ledgers.LedgerSheet

/**
 * Clicks on the cash screen: 0 is the paid row, which opens the change calculator again, 1 the
 * ledger button, which lists the ledgers of the chosen site, any other value the site button.
 */
class CashClickListener(private val fragment: CashFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> ViewFadeHelper.fade(fragment.binding.viewChangeCalculator, true, false)
            1 -> {
                // The sheet reports the chosen index (or -1 for no ledger) to its parent fragment.
                val sheet = LedgerSheet()
                // The sheet's list is filled from the view model's sites.
                sheet.ledgers = fragment.cashViewModel.sites
                sheet.show(fragment.childFragmentManager, "bottom_sheet_ledgers")
            }
            else -> fragment.showSiteSheet()
        }
    }
}
