/*
 * Opens details for a tapped order. Orders that belong to a group show OrderGroupDetailsFragment
 * in the hosting BaseActivity, while other orders launch OrderDetailsActivity by order id.
 */
package revenue

import app.base.ClickListener
import app.model.Order
import app.receipt.OrderGroupDetailsFragment
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.order.OrderDetailsActivity

class OrderClickListener(val order: Order, val fragment: TransactionsFragment) : ClickListener {
    override fun onClick() {
        val orderGroupId = order.orderGroupId
        // The group id is read into a local first, so the null check also covers the toLong call,
        // and the activity cast requires the fragment to be hosted by a BaseActivity.
        if (orderGroupId != null) {
            (fragment.activity as BaseActivity).showFragment(
                OrderGroupDetailsFragment.newInstance(
                    orderGroupId.toLong()
                ), false, true, true, true
            )
        } else {
            fragment.startActivity(
                OrderDetailsActivity.newIntent(
                    fragment.context,
                    order.id,
                    false
                )
            )
        }
    }

}
