package app.stock

import com.mividex.pinbox.mpos.ui.stock_management.StockManagementActivity

import app.viewmodel2.BooleanCallback

/**
 * When the server call succeeds, redraws the activity list; StockManager has already dropped the
 * pending stock that was sent, and on failure the pending entries stay.
 */
class StockCleanupListener(
    val activity: StockManagementActivity
) : BooleanCallback {
    override fun onResult(success: Boolean) {
        if (success) {
            activity.adapter.notifyDataSetChanged()
        }
    }
}
