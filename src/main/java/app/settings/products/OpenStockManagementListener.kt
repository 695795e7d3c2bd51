/*
 * Click handler that starts StockManagementActivity, building the intent from the given fragment's
 * context and launching it through that fragment.
 */
package app.settings.products

import android.content.Intent
import com.mividex.pinbox.mpos.ui.stock_management.StockManagementActivity
import app.base.ClickListener

class OpenStockManagementListener(private val fragment: ProductsSettingsFragment): ClickListener {
    override fun onClick() {
        val intent = Intent(fragment.context, StockManagementActivity::class.java)
        fragment.startActivity(intent)
    }
}
