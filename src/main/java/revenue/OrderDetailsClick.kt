/*
 * Starts the details screen for the held order, passing its id and false, and does nothing while
 * the results adapter has no activity.
 */
package revenue

import com.mividex.pinbox.mpos.ui.order.OrderDetailsActivity
import app.base.ClickListener
import app.model.Order

class OrderDetailsClick(private val resultsAdapter: SearchResultAdapter, private val item : Order) : ClickListener {
    override fun onClick() {
        val activity = resultsAdapter.activity
        if(activity != null) {
            activity.startActivity(OrderDetailsActivity.newIntent(activity, item.id, false))
        }
    }
}
