/*
 * Receives the text and the result of the order-name dialog that CheckoutFragment opens. In create
 * mode the text goes into the view model, and confirming saves a new order group, or first shows a
 * bottom sheet of sites when the user has more than one. Otherwise the text renames the cart's
 * active order, and confirming sets the state to LOADING and sends the new reference to
 * OrderGroupManager.
 */
package app.payment.ui

import app.orderdetails.InputCallback
import app.remote.Cart
import app.remote.CurrentUserHolder
import app.remote.OrderGroupManager
import app.model.User
import ui.sites.SitesBottomSheet

class OrderGroupNameCallback(private val create: Boolean, private val fragment: CheckoutFragment) : InputCallback {
    override fun onTextEntered(text: String) {
        if (create)
            fragment.viewModel.orderName = text
        else
            Cart.activeOrder?.reference = text
    }

    override fun onConfirmed(confirmed: Boolean) {
        if (confirmed) {
            val user = CurrentUserHolder.currentUser ?: User()
            val sites = user.sites
            if (create) {
                if (sites.size > 1) {
                    val sitesBottomSheet = SitesBottomSheet()
                    sitesBottomSheet.setSites(sites)
                    sitesBottomSheet.show(fragment.childFragmentManager,
                            "bottom_sheet_sites")
                } else {
                    fragment.viewModel.saveOrderGroup()
                }
            } else {
                val viewModel = fragment.viewModel
                Cart.activeOrder?.let { orderGroup ->
                    viewModel.state.value = OrderGroupState.LOADING
                    OrderGroupManager.setOrderGroupReference(orderGroup, ResetOrderGroupAction)
                }
            }
        }
    }


}
