/*
 * Posts a new LedgerManageFragment, with its hasBackButton argument set true, as the shared
 * navigation event that LedgerContainerFragment observes.
 */
package app.ledger.ui4

import android.os.Bundle
import app.base.FragmentNavigation
import ledger.LedgerManageFragment

class OpenHelpScreenAction(private val fragment: LedgerFragment) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putBoolean("hasBackButton", true)
        val helpFragment = LedgerManageFragment()
        helpFragment.arguments = bundle
        fragment.sharedViewModel.navigationEvent.value =
            FragmentNavigation(helpFragment, true)
    }
}
