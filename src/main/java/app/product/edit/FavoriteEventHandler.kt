/*
 * Drives the product details screen through three callbacks: a toolbar click that checks and saves
 * the product, an observer of ProductUiState, and an activity result carrying a scanned barcode. A
 * save sets the view model's uiState to LOADING, then uploads the photo, adds the product or
 * updates it. States posted to uiState are what onChanged handles while this object observes it:
 * it dismisses the fragment's loading dialog, then either leaves the screen or shows an error. All
 * three callbacks share the fragment's view model and binding.
 */
package app.product.edit

import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.remote.ImageUploader
import app.remote.ProductManager
import app.settings.products.ProductsViewModel
import app.ui2.DialogUtils
import app.util.FieldIds
import com.mividex.pinbox.mpos.R
import java.math.BigDecimal

class FavoriteEventHandler(val fragment: ProductDetailsFragment, listenerType: Int) : Toolbar.OnMenuItemClickListener, Observer<ProductUiState>, ActivityResultCallback<ActivityResult> {

    /**
     * Only the save item is acted on, yet every click returns true, so every item counts as
     * handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.action_save) {
            val viewModel = fragment.viewModel
            val product = viewModel.product
            val name = if (product != null) product!!.name else null
            // Checks run in order and the first match wins. A missing or empty name gives 2. For a
            // product that uses units, an empty or missing unit gives 3, and a missing or
            // non-positive unitBase gives 5. Anything else gives 1. For example, a named product
            // with unit "kg" and unitBase 0 gives 5.
            val errorCode: Int = if (name.isNullOrEmpty()) {
                2
            } else if (product != null && product.isUsesUnit) {
                if ((product.unit ?: "").isEmpty()) {
                    3
                } else if (product.unitBase == null) {
                    5
                } else if ((product.unitBase ?: 0.toFloat())         <= 0) 5 else 1
            } else {
                1
            }
            // The check code is translated by FieldIds.getFieldIndex. A result of 0 lets the save
            // go on, 1 to 4 pick the message shown, and any other value throws
            // NoWhenBranchMatchedException.
            val resId = FieldIds.getFieldIndex(errorCode)
            if (resId != 0) {
                val title = fragment.context
                // The generic error string is the title of every validation dialog.
                val message = fragment.getString(R.string.error)
                when (resId) {
                    1 -> DialogUtils.showAlertDialog(title, message, ResourceStrings.getRequiredString(message, "getString(R.string.error)", fragment, R.string.settings_favorite_error_enter_name, "getString(R.string.setti\u2026avorite_error_enter_name)"), fragment.getString(R.string.action_ok))
                    2 -> DialogUtils.showAlertDialog(title, message, ResourceStrings.getRequiredString(message, "getString(R.string.error)", fragment, R.string.settings_favorite_error_enter_unit, "getString(R.string.setti\u2026avorite_error_enter_unit)"), fragment.getString(R.string.action_ok))
                    3 -> DialogUtils.showAlertDialog(title, message, ResourceStrings.getRequiredString(message, "getString(R.string.error)", fragment, R.string.settings_favorite_error_enter_amount, "getString(R.string.setti\u2026orite_error_enter_amount)"), fragment.getString(R.string.action_ok))
                    4 -> DialogUtils.showAlertDialog(title, message, ResourceStrings.getRequiredString(message, "getString(R.string.error)", fragment, R.string.settings_favorite_error_enter_unit_base, "getString(R.string.setti\u2026te_error_enter_unit_base)"), fragment.getString(R.string.action_ok))
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                // LOADING is set before any upload or save starts, so an observer can show the
                // loading dialog first.
                viewModel.uiState.setValue(ProductUiState.LOADING)
                if (product != null && !product!!.isUsesUnit) {

                    // Products that don't use units have their unit fields cleared, so none are
                    // saved with them.
                    product.unitBase = null
                    product.unit = null
                }
                if (product != null) {
                    // The price is the view model's timestamp divided by 100 as an exact
                    // BigDecimal; for example, 1250 becomes 12.5.
                    val price = BigDecimal.valueOf(viewModel.timestamp).divide(BigDecimal(100))
                    product.price = price
                }
                val file = viewModel.photoFile
                // A chosen photo is uploaded first, with ProductEventCallback taking the result.
                // Without a photo, an id of -1 adds a new product and any other id updates the
                // existing one.
                if (file != null) {
                    ImageUploader.uploadImage(file, "favorite", ProductEventCallback(viewModel))
                } else if (product != null && product!!.id == -1) {
                    viewModel.addProduct()
                } else {
                    viewModel.updateProduct()
                }
            }
        }
        return true
    }

    override fun onChanged(t: ProductUiState) {
        // States without a branch here are ignored.
        when (t) {
            ProductUiState.LOADING -> fragment.loadingDialog?.show()
            // Both success states end the screen the same way. The product list in viewModel2 is
            // refreshed from ProductManager, then focus is cleared and the soft keyboard hidden
            // using the root view's window token.
            ProductUiState.SAVE_SUCCESS, ProductUiState.DELETE_SUCCESS -> {
                fragment.loadingDialog?.dismiss()
                fragment.viewModel2.products.value = ProductManager.filterByName(false)
                val activity = fragment.context
                val imm = fragment.binding.root
                imm.clearFocus()
                // The keyboard is hidden only while the fragment still has a context to fetch the
                // input method service from.
                if (activity != null) {
                    val imm2 = activity.getSystemService("input_method") as InputMethodManager
                    imm2.hideSoftInputFromWindow(imm.windowToken, 0)
                }
                // An external caller gets the EAN result and the activity goes back. Otherwise
                // only this fragment is popped from the back stack.
                if (fragment.isExternal) {
                    fragment.returnEanResult()
                    fragment.activity?.onBackPressed()
                } else {
                    fragment.parentFragmentManager.popBackStack()
                }
            }
            // Each failure state dismisses the loading dialog and shows its own message. The
            // duplicate and save-failure dialogs share the same title and button text.
            ProductUiState.PRODUCT_ALREADY_EXISTS -> {
                fragment.loadingDialog?.dismiss()
                val context = fragment.context
                val title = fragment.getString(R.string.dialog_settings_saving_favorite_failed)
                DialogUtils.showAlertDialog(context, title, ResourceStrings.getRequiredString(title, "getString(R.string.dialo\u2026s_saving_favorite_failed)", fragment, R.string.product_already_exists, "getString(R.string.product_already_exists)"), fragment.getString(R.string.dialog_settings_saving_favorite_failed_button))
            }
            ProductUiState.SAVE_FAILED -> {
                fragment.loadingDialog?.dismiss()
                val context = fragment.context
                val title = fragment.getString(R.string.dialog_settings_saving_favorite_failed)
                DialogUtils.showAlertDialog(context, title, ResourceStrings.getRequiredString(title, "getString(R.string.dialo\u2026s_saving_favorite_failed)", fragment, R.string.dialog_settings_saving_favorite_failed_message, "getString(R.string.dialo\u2026_favorite_failed_message)"), fragment.getString(R.string.dialog_settings_saving_favorite_failed_button))
            }
            ProductUiState.DELETE_FAILED -> {
                fragment.loadingDialog?.dismiss()
                val context = fragment.context
                val title = fragment.getString(R.string.dialog_settings_deleting_favorite_failed)
                DialogUtils.showAlertDialog(context, title, ResourceStrings.getRequiredString(title, "getString(R.string.dialo\u2026deleting_favorite_failed)", fragment, R.string.dialog_settings_deleting_favorite_failed_message, "getString(R.string.dialo\u2026_favorite_failed_message)"), fragment.getString(R.string.dialog_settings_deleting_favorite_failed_button))
            }
            else -> {}
        }

    }

    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK, so a cancelled scan leaves the product and field untouched.
        if (result.resultCode == -1) {
            // A missing extra becomes an empty string. When fragment.isDuplicateBarcode reports
            // the code, neither the product's ean nor the barcode field changes.
            val eanCode = result.data?.getStringExtra("eanCode") ?: ""
            if (!fragment.isDuplicateBarcode(eanCode)) {
                fragment.viewModel.product?.ean = eanCode
                fragment.binding.barcodeField.setText(eanCode)
            }
        }
    }
}
