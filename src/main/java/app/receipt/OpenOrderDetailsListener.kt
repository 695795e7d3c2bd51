/*
 * Opens the details screen for one order when its summary row is clicked, using the owning
 * fragment's context to start the activity.
 */
package app.receipt

import app.base.ClickListener
import com.mividex.pinbox.mpos.ui.order.OrderDetailsActivity
import app.model.Order

class OpenOrderDetailsListener(private val fragment: OrderGroupDetailsFragment,
                               private val order : Order
) : ClickListener {

    override fun onClick() {
        // requireContext throws if the fragment is detached when clicked.
        fragment.startActivity(OrderDetailsActivity.newIntent(fragment.requireContext(), order.id, false))
    }
}
