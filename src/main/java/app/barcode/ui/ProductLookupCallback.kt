/*
 * Handles the result of a product lookup by EAN. Every path first dismisses the dialog passed in,
 * if there is one. A successful response with at least one product also dismisses the dialog held
 * in the reference and opens the settings screen, prefilled with the first product's EAN, name,
 * price and image URL. An empty or null body shows a not-found alert naming the code. An
 * unsuccessful response or a failed call shows a generic error alert.
 */
package app.barcode.ui

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.model.ProductInfo
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.settings.SettingsActivity
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductLookupCallback(
    private val dialog: AlertDialog?,
    private val dialogRef: Ref.ObjectRef<AlertDialog>,
    private val activity: BaseActivity,
    private val eanCode: String?,
) : Callback<List<@JvmSuppressWildcards ProductInfo>> {

    override fun onResponse(call: Call<List<ProductInfo>>, response: Response<List<ProductInfo>>) {
        if (dialog != null) {
            dialog.dismiss()
        }
        if (response.isSuccessful) {
            // A null body is treated as an empty list, so it ends in the not-found alert.
            val productInfo = response.body() ?: ArrayList()
            if (productInfo.isNotEmpty()) {
                val dialog = dialogRef.element
                dialog?.dismiss()
                val intent = Intent(activity, SettingsActivity::class.java)
                // Only the first match is used; any further results are ignored.
                val productInfo = productInfo[0]
                intent.putExtra("setting_type", "type_product")
                intent.putExtra("type_product_data_ean", productInfo.ean)
                intent.putExtra("type_product_data_name", productInfo.name)
                intent.putExtra("type_product_data_price", productInfo.price)
                intent.putExtra("type_product_data_img_url", productInfo.imageUrl)
                // The activity gets the result back in onActivityResult under request code 10293.
                activity.startActivityForResult(intent, 10293)
            } else {
                DialogUtils.showAlertDialog(
                    activity,
                    activity.getString(R.string.dialog_product_not_found_title),
                    activity.getString(R.string.dialog_product_not_found_message, eanCode),
                    activity.getString(R.string.action_ok)
                )
            }
        } else {
            DialogUtils.showAlertDialog(
                activity,
                activity.getString(R.string.error),
                activity.getString(R.string.generic_error_message),
                activity.getString(R.string.action_ok)
            )
        }
    }

    /**
     * Retrofit calls this when no HTTP response was received, for example on a network error.
     */
    override fun onFailure(call: Call<List<ProductInfo>>, t: Throwable) {
        if (dialog != null) {
            dialog.dismiss()
        }
        DialogUtils.showAlertDialog(
            activity,
            activity.getString(R.string.error),
            activity.getString(R.string.generic_error_message),
            activity.getString(R.string.action_ok)
        )
    }
}
