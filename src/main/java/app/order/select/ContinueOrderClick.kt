/*
 * Switches the shared Cart from the current sale to an open order group. The cart's items, active
 * order and discount are first put in Cart's saved fields and listeners are notified. Then the
 * cart is cleared, refilled from the group, and listeners are notified again. A pending group goes
 * straight to payment; any other group opens a dialog.
 */
package app.order.select

import app.base.ClickListener
import app.listeners2.OrderViewModel
import app.model.OrderGroup
import model.OrderItem
import app.remote.Cart
import app.viewmodel2.ChangeType
import com.mividex.pinbox.mpos.ui.payment.PaymentActivity

class ContinueOrderClick(val orderGroup: OrderGroup, val fragment: OrderQueueFragment) : ClickListener {

    override fun onClick() {
        val changeType = ChangeType.GROUP

        Cart.savedItems.clear()
        Cart.savedOrder = null
        Cart.savedDiscount = null

        // The saved list holds the same item objects as the cart, while the order and the discount
        // go through copy().
        Cart.savedItems.addAll(Cart.cartItems)
        Cart.savedOrder = Cart.activeOrder?.copy()
        Cart.savedDiscount = Cart.discount?.copy()

        Cart.notifyListeners(changeType, null)

        val group = orderGroup
        val items = ArrayList<OrderItem>()

        Cart.clear()

        Cart.activeOrder = group

        // Each group item is added through copy(), but the discount below is assigned as the
        // group's own object.
        for (orderItem in group.orderItems) items.add(orderItem.copy())

        Cart.cartItems.addAll(items)
        Cart.discount = group.discount

        Cart.notifyListeners(changeType, null)

        if (orderGroup.pending == true) {
            val intent = PaymentActivity.Launcher.createIntent(
                context = fragment.requireContext(),
                placeOldOpenOrderBack = true
            )
            fragment.startActivity(intent)
        } else {
            fragment.activity?.let { activity ->
                OrderViewModel().show(activity.supportFragmentManager.beginTransaction(), "DialogFragment")
            }
        }
    }
}
