/*
 * Observer of the receipt settings state: LOADING opens a loading dialog and keeps it in
 * loadingDialog, GLOBAL_SETTING_UPDATED closes it and refreshes the highlighted first row and the
 * site list from the view model, and NONE does nothing.
 */
package app.state

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.databinding.ToolbarRecyclerPanelBinding
import app.ui2.DialogUtils
import ui.receipt.ReceiptSettingsFragment
import ui.receipt.ReceiptSettingsState
import ui.receipt.ReceiptSettingsViewModel

/**
 * Drives the receipt settings screen: a loading dialog while settings load, and once the generic
 * receipt setting is known, its switch and a new site list showing it.
 */
class ReceiptStateObserver(
    private val binding: ToolbarRecyclerPanelBinding,
    private val viewModel: ReceiptSettingsViewModel,
    private val fragment: ReceiptSettingsFragment
) : Observer<ReceiptSettingsState> {

    private var loadingDialog: AlertDialog? = null

    override fun onChanged(value: ReceiptSettingsState) {
        when (value) {
            ReceiptSettingsState.LOADING -> {
                // Without a context, as when the fragment is detached, no dialog is opened.
                val context = fragment.context ?: return
                loadingDialog = DialogUtils.showLoadingDialog(context).also { it.show() }
            }
            ReceiptSettingsState.GLOBAL_SETTING_UPDATED -> {
                // The reference may be null when no dialog was opened; clearing it afterwards
                // makes a repeated update dismiss nothing.
                loadingDialog?.dismiss()
                loadingDialog = null
                binding.first.setIsHighlighted(viewModel.genericReceipt)
                binding.recyclerView.adapter = fragment.SitesAdapter(viewModel.genericReceipt, viewModel.sites)
            }
            ReceiptSettingsState.NONE -> Unit
        }
    }
}
