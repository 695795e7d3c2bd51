/*
 * Validates and submits the new-ledger form, and turns creation states into UI actions. A save tap
 * copies the currency field into the view model and checks three things in order: a non-empty
 * name, a chosen site, and a start balance of at least zero. It shows an alert for the first check
 * that fails. When all pass, it sets LOADING and calls LedgerManager.createLedger, whose callback
 * sets SUCCESS or FAILED. onChanged maps those states to showing or dismissing the loading dialog,
 * and on success it hides the keyboard and pops the screen.
 */
package ledger3

import android.content.Context
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.remote.LedgerManager
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R

class AddLedgerMenuHandler(
    private val fragment: AddLedgerFragment
) : Toolbar.OnMenuItemClickListener, Observer<CreateState?> {

    override fun onChanged(state: CreateState?) {
        when (state) {
            CreateState.LOADING -> fragment.loadingDialog?.show()
            CreateState.SUCCESS -> {
                // On success the dialog is dismissed before leaving the screen.
                fragment.loadingDialog?.dismiss()
                val ctx = fragment.context
                // Focus is cleared and the keyboard is hidden using the root's window token, so no
                // keyboard stays up after the pop.
                fragment.binding.root.clearFocus()
                if (ctx != null) {
                    val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(fragment.binding.root.windowToken, 0)
                }
                fragment.parentFragmentManager.popBackStack()
            }
            // Failure keeps the user on the form with entries intact, so they can retry.
            CreateState.FAILED -> {
                fragment.loadingDialog?.dismiss()
                DialogUtils.showAlertDialog(
                    fragment.context,
                    fragment.getString(R.string.create_failed),
                    fragment.getString(R.string.create_ledger_failed_message),
                    fragment.getString(R.string.action_ok)
                )
            }
            else -> {}
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            fragment.viewModel.run {
                // Copied before validation so the negative-balance check sees the amount currently
                // entered.
                startBalance = fragment.binding.currencyField.amount
                if (name.isEmpty()) {
                    DialogUtils.showAlertDialog(
                        fragment.context,
                        fragment.getString(R.string.enter_name),
                        fragment.getString(R.string.enter_name_for_ledger),
                        fragment.getString(R.string.action_ok)
                    )
                } else if (siteId.isEmpty()) {
                    DialogUtils.showAlertDialog(
                        fragment.context,
                        fragment.getString(R.string.choose_site),
                        fragment.getString(R.string.choose_site_for_ledger),
                        fragment.getString(R.string.action_ok)
                    )
                } else if (startBalance < 0) {
                    DialogUtils.showAlertDialog(
                        fragment.context,
                        fragment.getString(R.string.negative_start_balance_title),
                        fragment.getString(R.string.negative_start_balance_message),
                        fragment.getString(R.string.action_ok)
                    )
                } else {
                    // LOADING is set before the request, so the dialog is up before the result can
                    // arrive.
                    state.value = CreateState.LOADING
                    LedgerManager.createLedger(name = name, siteId = siteId, startBalance = startBalance) { result -> state.value = if (result.success) CreateState.SUCCESS else CreateState.FAILED }
                }
            }
        }
        // Reports every item as handled, including ones other than action_done.
        return true
    }

}
