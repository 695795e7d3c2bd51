/*
 * Acts on a boolean result. On true it sets the activity's ean on the product, saves it through
 * ProductManager with the loading dialog shown, then returns the ean to the caller or shows a
 * failure dialog.
 */
package app.productselect

import android.app.Activity
import android.content.Intent
import app.model.Product
import app.remote.ProductManager
import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.ui.barcode_scanner.add_to_product.BarcodeToProductActivity

class BarcodeLookupCallback(val product: Product, val activity: BarcodeToProductActivity) :BooleanCallback {

    override fun onResult(isSuccess: Boolean) {
        // A false result does nothing here, so the activity stays open.
        if(isSuccess) {
            // The ean is set before saving, so the in-memory product keeps it even if the update
            // fails.
            product.ean = activity.ean

            activity.loadingDialog?.show()
            // Throws if the view model has not been initialised yet
            activity.productViewModel
            ProductManager.updateProduct(
                product,
                ForwardingCallback { isUpdated: Boolean ->
                    activity.loadingDialog?.dismiss()
                    if (isUpdated) {
                        val code = activity.ean
                        val result = Intent()
                        // The caller reads the new code back under the "eanCode" extra.
                        result.putExtra("eanCode", code)
                        activity.setResult(Activity.RESULT_OK, result)
                        activity.finish()
                    } else {
                        activity.showSavingFailedDialog()
                    }
                }
            )
        }
    }
}
