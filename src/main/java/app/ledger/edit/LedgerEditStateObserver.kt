/*
 * Drives the ledger edit screen through a save. Tapping Done checks the name, sets the view
 * model's loadState to LOADING and sends the update to LedgerManager. Each observed state then
 * changes the screen: LOADING shows the fragment's loading dialog, FAILED dismisses it and shows
 * an error alert, and SUCCESS hides the keyboard and dismisses the dialog before going back.
 */
package app.ledger.edit

import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.mividex.pinbox.mpos.R
import app.remote.LedgerManager
import app.ui2.DialogUtils

/**
 * Implementation of both the state handler (observing [LoadState]) as well as
 * the clickListener for the Done button action.
 */
class LedgerEditStateObserver(private val fragment: LedgerEditFragment, variant: Int) : Observer<Any?>, Toolbar.OnMenuItemClickListener {

    /**
     * A value that is not a LoadState throws ClassCastException here. Null matches no case and
     * falls to the empty else branch.
     */
    override fun onChanged(loadState: Any?) {
        when(loadState as LoadState?) {
            LoadState.LOADING -> {
                val loadingDialog = fragment.loadingDialog
                loadingDialog?.show()
            }
            LoadState.FAILED -> {
                DialogUtils.hideKeyboard(fragment.context, fragment.binding.root)
                fragment.loadingDialog?.dismiss()
                DialogUtils.showAlertDialog(fragment.context, fragment.getString(R.string.error), fragment.getString(R.string.error_generic), fragment.getString(R.string.action_ok))
            }
            LoadState.SUCCESS -> {
                val context = fragment.context
                val root = fragment.binding.root
                root.clearFocus()
                // The context is null once the fragment is detached. Hiding the keyboard is then
                // skipped, but the dialog is still dismissed.
                if (context != null) {
                    // "input_method" is the system service name for InputMethodManager.
                    val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(root.windowToken, 0)
                }
                val loadingDialog = fragment.loadingDialog
                loadingDialog?.dismiss()
                val activity = fragment.activity
                activity?.onBackPressed()
            }
            else -> {}
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Items other than Done do nothing, yet the true below still marks them as handled.
        if (menuItem.itemId == R.id.action_done) {
            val viewModel = fragment.viewModel
            // Only an empty name is rejected, with a prompt. The name is not trimmed, so a value
            // of spaces alone is saved.
            if (viewModel.name.isEmpty()) {
                DialogUtils.showAlertDialog(fragment.context, fragment.getString(R.string.enter_name), fragment.getString(R.string.enter_name_for_ledger), fragment.getString(R.string.action_ok))
            } else {
                viewModel.loadState.value = LoadState.LOADING
                LedgerManager.updateLedger(viewModel.ledgerId, viewModel.name, viewModel.description, SaveResultHandler(viewModel))
            }
        }
        return true
    }
}
