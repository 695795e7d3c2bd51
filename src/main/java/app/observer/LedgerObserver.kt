/*
 * Maps each LedgerState of the declaration screen's request to a step on that fragment. The
 * fragment's progressDialog is dismissed first in both end states, before the back stack is popped
 * or the alert opens, so it never stays up behind them. NONE is the idle state and changes
 * nothing.
 */
package app.observer

import androidx.lifecycle.Observer
import app.ui.LedgerDeclarationFragment
import app.ui.LedgerState
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R

/**
 * Follows the close-period request of the declaration screen: the loading dialog while it runs,
 * back to the ledger once the period is closed, an alert when it failed (the screen stays open).
 */
class LedgerObserver(private val fragment: LedgerDeclarationFragment) : Observer<LedgerState> {

    override fun onChanged(value: LedgerState) {
        when (value) {
            // progressDialog is nullable; without a dialog the other steps of each state still
            // run.
            LedgerState.LOADING -> fragment.progressDialog?.show()
            LedgerState.SUCCESS -> {
                fragment.progressDialog?.dismiss()
                fragment.parentFragmentManager.popBackStack()
            }
            LedgerState.FAILED -> {
                fragment.progressDialog?.dismiss()
                DialogUtils.showAlertDialog(
                    fragment.context,
                    fragment.getString(R.string.error),
                    fragment.getString(R.string.error_generic),
                    fragment.getString(R.string.action_ok)
                )
            }
            LedgerState.NONE -> {}
        }
    }
}
