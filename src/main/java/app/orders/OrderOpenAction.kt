/*
 * Opens an order on click. Grouped orders show the group details fragment inside the current
 * activity, and other orders start the order details activity.
 */
package app.orders

import app.base.ClickListener
import app.model.Order
import app.receipt.OrderGroupDetailsFragment
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.order.OrderDetailsActivity

class OrderOpenAction (private val order: Order, private val fragment: RevenueDayFragment): ClickListener {
    override fun onClick() {
        order.orderGroupId?.let {
            val am = fragment.activity as BaseActivity
            am.showFragment(
                OrderGroupDetailsFragment.newInstance(it),
                removePrevious =  true, addToBackStack = true,
                showSoftKeyboard =  true
            )
        } ?: run {
            // With no group id, the single order is opened by its id in a separate activity.
            val intent = OrderDetailsActivity.newIntent(fragment.context, order.id,  false)
            fragment.startActivity(intent)
        }
    }

}
