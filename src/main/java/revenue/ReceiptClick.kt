/*
 * When clicked, shows the details fragment for the held receipt group by its id through the
 * adapter's activity, and does nothing if that activity is null.
 */
package revenue

import app.base.ClickListener
import app.model.OrderGroup
import app.receipt.OrderGroupDetailsFragment

class ReceiptClick(
    private val resultsAdapter: SearchResultAdapter,
    private val receipt : OrderGroup
) : ClickListener {
    override fun onClick() {
        val activity = resultsAdapter.activity
        if(activity != null) {
            activity.showFragment(OrderGroupDetailsFragment.newInstance(receipt.id),
                false, true, true, true, false)
        }
    }
}
