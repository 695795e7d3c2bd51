/*
 * Acts as both the LiveData observer and the pull-to-refresh listener for StockManagementActivity,
 * with kind choosing which role does anything. As observer (kind 0) it ends the refresh spinner
 * and redraws the adapter. As refresh listener (kind 1) it asks StockManager to fetch stock,
 * passing a StockLoadedHandler built on the activity's view model. The other role's callback does
 * nothing.
 */
package stock

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.Stock
import app.remote.StockManager
import app.stock.StockLoadedHandler
import com.mividex.pinbox.mpos.ui.stock_management.StockManagementActivity

/**
 * Stock events of the stock screen; kind 0 observes the loaded stock list, 1 is the
 * pull-to-refresh that loads it again.
 */
class StockEventListener(
    private val activity: StockManagementActivity,
    private val kind: Int
) : Observer<List<Stock>>, SwipeRefreshLayout.OnRefreshListener {

    override fun onChanged(value: List<Stock>) {
        if (kind == 0) {
            // Loaded: the spinner stops and the pages are rebuilt with the new quantities.
            activity.binding.refreshLayout.isRefreshing = false
            activity.adapter.notifyDataSetChanged()
        }
    }

    override fun onRefresh() {
        if (kind == 1) {
            StockManager.fetchStock(StockLoadedHandler(activity.viewModel))
        }
    }
}
