package app.stock

import com.mividex.pinbox.mpos.ui.stock_management.StockManagementActivity

import app.viewmodel2.BooleanCallback
import app.remote.StockManager

/**
 * When the server call succeeds, drops all pending stock and redraws the activity list; on failure
 * the pending entries stay.
 */
class StockCleanupListener(
    val activity: StockManagementActivity
) : BooleanCallback {
    override fun onResult(success: Boolean) {
        if (success) {
            StockManager.pendingStock.clear()
            activity.adapter.notifyDataSetChanged()
        }
    }
}
