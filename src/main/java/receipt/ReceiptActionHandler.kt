/*
 * Drives saving of the receipt details screen and reacts to its state. A tap on the done action
 * sets the state to LOADING and rebuilds the list of changed settings from the view model fields.
 * It then deletes or uploads the receipt image as needed before the view model saves, and
 * callbacks move the state on from there. Each state change seen by the observer opens or closes
 * the loading dialog, shares a preview PDF, loads the logo thumbnail into the badge, or leaves the
 * screen once saving is done.
 */
package receipt

import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import api.service.Api
import api.service.SettingsApi
import app.logging.ApplicationLogger
import app.remote.DeleteSettingCallback
import app.remote.ImageUploader
import app.remote.SettingsManager
import app.ui.PlaceholderDrawable
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R.id as ViewIds
import com.mividex.pinbox.mpos.ui.settings.receipt.details.ReceiptDetailsFragment
import com.mividex.pinbox.mpos.ui.settings.receipt.details.ReceiptDetailsState
import com.squareup.picasso.Picasso

// mode is not used by this handler
internal class ReceiptActionHandler(private val receiptFragment: ReceiptDetailsFragment, mode: Int) : Toolbar.OnMenuItemClickListener, Observer<ReceiptDetailsState> {

    // Picasso holds its target weakly, so the current one is kept here until it completes.
    private var previewTarget: ReceiptPreviewTarget? = null

    /**
     * Handles only the done action, yet returns true for any item, so no other handler sees
     * toolbar clicks.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == ViewIds.action_done) {
            val viewModel = receiptFragment.viewModel
            // Setting LOADING first makes the observer show the loading dialog before any network
            // work starts.
            viewModel.saveState.value = ReceiptDetailsState.LOADING
            // Cleared so settings from an earlier tap are not sent again; each tap rebuilds the
            // list from scratch.
            viewModel.updatedSettings.clear()
            // With a site id, the site_use_generic_receipt setting is disabled and sent along with
            // the rest; a missing setting is skipped.
            if (viewModel.siteId.length > 0) {
                val setting = SettingsManager.findSetting("site_use_generic_receipt", "")
                setting?.setEnabled(false)
                if (setting != null) {
                    viewModel.updatedSettings.add(setting)
                }
            }
            // Each field goes through addSetting, which only queues settings that already exist in
            // SettingsManager.
            viewModel.addSetting("receipt_free_text_top", viewModel.freeTextTop)
            viewModel.addSetting("receipt_free_text_bottom", viewModel.freeTextBottom)
            viewModel.addSetting("receipt_subject", viewModel.subject)
            viewModel.addSetting("receipt_phone_number", viewModel.phone)
            viewModel.addSetting("receipt_contact_email", viewModel.contactEmail)
            viewModel.addSetting("receipt_merchant_name", viewModel.merchantName)
            viewModel.addSetting("receipt_postal_code", viewModel.postalCode)
            viewModel.addSetting("receipt_street_and_house_number", viewModel.street)
            viewModel.addSetting("receipt_city", viewModel.city)
            viewModel.addSetting("receipt_kvk", viewModel.kvk)
            viewModel.addSetting("receipt_btw", viewModel.btw)
            viewModel.addSetting("receipt_order_recipients", viewModel.orderRecipients)
            viewModel.addSetting("receipt_style", viewModel.style)
            // Every branch ends in viewModel.save(), either directly or from the callback of the
            // image request, so the saved list includes the image setting whenever the upload sets
            // one.
            when (viewModel.imageAction) {
                -2 -> {
                    // When imageAction is -2 and a receipt_image setting exists, that setting is
                    // deleted on the server first, through the site endpoint when a site id is
                    // set; save runs afterward whatever the outcome.
                    val setting = SettingsManager.findSetting("receipt_image", "")
                    if (setting != null) {
                        val siteId = viewModel.siteId
                        val callback = ReceiptSaveAfterImageCallback(viewModel)
                        ApplicationLogger.onLogMessage(1, "SETTINGS", "Deleting setting...", "SiteId: $siteId, Setting: $setting")
                        val api = Api.createClient().create(SettingsApi::class.java)
                        val call = DeleteSettingCallback(setting, siteId, callback)
                        if (siteId.isEmpty()) {
                            api.deleteSettings(setting).enqueue(call)
                        } else {
                            api.deleteSiteSetting(siteId, setting).enqueue(call)
                        }
                    } else {
                        viewModel.save()
                    }
                }
                -1 -> {
                    // When imageAction is -1, the file written by ReceiptPreviewTarget is
                    // uploaded, and ReceiptImageSavedCallback queues its id before saving; with no
                    // file, it saves directly.
                    val logoFile = viewModel.logoFile
                    if (logoFile != null) {
                        ImageUploader.uploadImage(logoFile, "receipt_image", ReceiptImageSavedCallback(viewModel))
                    } else {
                        viewModel.save()
                    }
                }
                else -> viewModel.save()
            }
        }
        return true
    }

    override fun onChanged(receiptState: ReceiptDetailsState) {
        val receiptState2 = receiptState ?: return
        val receiptFragment = receiptFragment
        when (receiptState2) {
            ReceiptDetailsState.LOADING -> {
                val context = receiptFragment.context
                if (context != null) {
                    val alertDialog = DialogUtils.showLoadingDialog(context)
                    receiptFragment.dialog = alertDialog
                    alertDialog?.show()
                }
            }
            ReceiptDetailsState.PREVIEW_LOADED -> {
                val dialog = receiptFragment.dialog
                dialog?.dismiss()
                val context = receiptFragment.context
                if (context != null) {
                    val bytes = receiptFragment.viewModel.previewBytes
                    if (bytes != null) {
                        DialogUtils.sharePdfReceipt(context, bytes, false, "receipt")
                    }
                }
            }
            ReceiptDetailsState.IMAGE_LOADED -> {
                val logo = receiptFragment.viewModel.logo
                if (logo != null) {
                    val context = receiptFragment.context
                    val picasso = if (context != null) {
                        Picasso.get()
                    } else {
                        return
                    }
                    val type = picasso.load(logo.thumbnail)
                    type.centerCrop()
                    val resources = context.resources
                    val displayMetrics = resources.displayMetrics
                    // The thumbnail is 144 density-independent pixels square converted to pixels:
                    // at densityDpi 480 that is 480 / 160 * 144 = 432 px on each side.
                    val i = 144
                    val i2 = 160
                    val f = i
                    val densityDpi = displayMetrics.densityDpi
                    val target = ReceiptPreviewTarget(receiptFragment, context)
                    // Replacing the field drops any earlier target, so only the latest load stays
                    // referenced.
                    previewTarget = target
                    type.resize((densityDpi / i2.toFloat() * f).toInt(), (context.resources.displayMetrics.densityDpi / i2.toFloat() * f).toInt()).placeholder(PlaceholderDrawable(context)).into(target)
                }
            }
            ReceiptDetailsState.SAVING_DONE -> {
                receiptFragment.dialog?.dismiss()
                val context = receiptFragment.context
                val root = receiptFragment.binding.root
                root?.clearFocus()
                if (context != null) {
                    // Clearing focus and hiding the keyboard before going back keeps the keyboard
                    // from staying open on the previous screen.
                    val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(root?.windowToken, 0)
                }
                (receiptFragment.activity)?.onBackPressed()
            }
            ReceiptDetailsState.NONE -> Unit
        }
    }
}
