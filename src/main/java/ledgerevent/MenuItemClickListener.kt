/*
 * Reacts to each LoadState of the event request with one of three results: a loading dialog, a
 * return to the previous screen, or an error alert.
 */
package ledgerevent

import androidx.lifecycle.Observer
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R

/**
 * Follows the state of the event request: the loading dialog while it runs, back to the ledger
 * once it is booked, an alert when it failed (the screen stays open to try again).
 */
class MenuItemClickListener(private val fragment: LedgerEventFragment) : Observer<LoadState> {

    override fun onChanged(value: LoadState) {
        when (value) {
            // The dialog is optional; with none set, loading shows nothing.
            LoadState.LOADING -> fragment.dialog?.show()
            LoadState.SUCCESS -> {
                fragment.dialog?.dismiss()
                // The keyboard is hidden before leaving, so it does not stay open over the screen
                // below.
                DialogUtils.hideKeyboard(fragment.context, fragment.binding.root)
                // Returns to whatever entry comes before this one on the parent's back stack.
                fragment.parentFragmentManager.popBackStack()
            }
            LoadState.FAILED -> {
                fragment.dialog?.dismiss()
                DialogUtils.showAlertDialog(
                    fragment.context,
                    fragment.getString(R.string.error),
                    fragment.getString(R.string.error_generic),
                    fragment.getString(R.string.action_ok)
                )
            }
            // NONE, the idle state, changes nothing on screen.
            LoadState.NONE -> {}
        }
    }
}
