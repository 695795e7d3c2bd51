/*
 * On click, posts a fresh AddLedgerFragment as the shared view model's navigation event, which
 * LedgerContainerFragment observes.
 */
package app.ledger.ui4

import app.base.ClickListener
import app.base.FragmentNavigation
import ledger3.AddLedgerFragment

class OpenLedgerClickListener(private val fragment: LedgerFragment) : ClickListener {
    override fun onClick() {
        fragment.sharedViewModel.navigationEvent.value = FragmentNavigation(AddLedgerFragment(),
            true)
    }
}
