/*
 * Dialog for continuing a stored order group: while it is open the cart holds the group's lines,
 * save() writes them back to the group, and leaving restores the cart that was set aside.
 */
package app.listeners2

import androidx.fragment.app.DialogFragment
import app.remote.Cart
import app.remote.OrderGroupManager
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R

/**
 * Order dialog opened when an existing order group is continued (ContinueOrderClick); reload()
 * (ClickHandler kind 5) rebuilds its view from the current cart.
 */
open class OrderViewModel : DialogFragment() {

    /** The group shown: ContinueOrderClick makes it the cart's active order before opening the dialog. */
    @JvmField
    var orderGroupId: Long = Cart.activeOrder?.id ?: -1L

    /**
     * Detaching and then attaching the same fragment recreates its view, so the layout is built
     * again from the cart.
     */
    fun reload() {
        parentFragmentManager.beginTransaction().detach(this).attach(this).commit()
    }

    /**
     * Stores the cart in the order group it was loaded from; once stored, the open groups are
     * reloaded and the order is left as on back.
     */
    fun save() {
        // With no active order there is nothing to store.
        val order = Cart.activeOrder ?: return handleBackPressed()
        // A copy, since leaving the order clears the cart's list.
        order.orderItems = ArrayList(Cart.cartItems)
        order.discount = Cart.discount
        OrderGroupManager.updateOrderGroup(order) { outcome ->
            if (outcome.isSuccess) {
                // The refresh runs with an empty callback, so leaving does not wait for it.
                OrderGroupManager.getOpenOrderGroups { }
                handleBackPressed()
            } else {
                // On failure the cart and the dialog stay as they are, so saving can be tried
                // again.
                DialogUtils.showAlertDialog(context, getString(R.string.error),
                    getString(R.string.error_generic), getString(R.string.action_ok))
            }
        }
    }

    /** Leaves the order: the cart ContinueOrderClick set aside comes back and the dialog closes. */
    fun handleBackPressed() {
        Cart.restoreSnapshot()
        dismiss()
    }
}
