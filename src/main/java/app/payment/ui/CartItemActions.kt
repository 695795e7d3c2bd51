/*
 * Handles the gestures on one checkout row, tied to a fixed position and its OrderItem. Title and
 * quantity edits change the shared Cart: it is marked dirty, then notified with a CHANGED event.
 * Taps, edit starts and delete requests first collapse the other rows' selectors, then put the
 * parent CashRegisterFragment into VAT or EDIT mode. A long press builds a popup menu, and a price
 * tap opens a stock sheet for the matching product. The position given at construction indexes the
 * item lists, so it must still match the row when a callback fires.
 */
package app.payment.ui

import androidx.appcompat.widget.PopupMenu
import app.cart.item.CartItemListener
import app.listeners2.OrderItemClickListener
import model.OrderItem
import app.payment.ui.CheckoutFragment.CheckoutAdapter
import app.model.Product
import app.model.User
import app.model.UserRole
import app.model.VatRate
import app.remote.Cart
import app.remote.CurrentUserHolder
import app.remote.ProductManager
import app.viewmodel2.ChangeType
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterMode
import app.viewmodel.EditStockSheet

class CartItemActions(
    private val fragment: CheckoutFragment,
    private val position: Int,
    private val adapter: CheckoutAdapter,
    private val orderItem: OrderItem,
    private val holder: CheckoutAdapter.ItemViewHolder
) : CartItemListener {

    override fun onTitleChanged(newTitle: String) {
        // The flag is set before the cart changes, so it is already true when notifyListeners runs
        // the listeners.
        fragment.skipNextUpdate = true
        val cartItem = adapter.items[position]
        Cart.markDirty()
        cartItem.productId?.let {
            // Only a positive id is swapped, while a null id or one at or below zero stays. For
            // example, id 42 with nextTempId at 0 becomes -1, and the counter is left at -1.
            if (it > 0) {
                // A renamed product item gets the next temporary id
                cartItem.productId = --Cart.nextTempId
            }
        }
        Cart.notifyListeners(ChangeType.CHANGED, cartItem)
    }

    override fun onItemTapped() {
        fragment.collapseOtherSelectors(position)

        // This cast throws unless the checkout fragment sits inside a CashRegisterFragment.
        val parent = fragment.parentFragment as CashRegisterFragment
        val selectorHolder = parent.binding

        // Map the item's VAT rate to the selected VAT button
        val vatRate = orderItem.price.vatRate
        // Any rate other than REGULAR or LOW selects 0.
        selectorHolder.detailBinding.setCount(
            when (vatRate) {
                VatRate.REGULAR -> 2
                VatRate.LOW     -> 1
                else            -> 0
            }
        )

        // Each label's listener carries a fixed index (third 0, first 1, second 2), using the same
        // numbering as setCount above.
        selectorHolder.detailBinding.thirdLabel
            .setOnClickListener(OrderItemClickListener(parent, orderItem, position, 0))
        selectorHolder.detailBinding.firstLabel
            .setOnClickListener(OrderItemClickListener(parent, orderItem, position, 1))
        selectorHolder.detailBinding.secondLabel
            .setOnClickListener(OrderItemClickListener(parent, orderItem, position, 2))
        parent.updateUiState(CashRegisterMode.VAT)
    }

    override fun onEditStarted() {
        fragment.collapseOtherSelectors(position)
    }

    override fun onQuantityChanged(newQuantity: Int) {
        fragment.skipNextUpdate = true
        Cart.markDirty()
        val cartItem = Cart.cartItems[position]
        cartItem.quantity = newQuantity
        Cart.notifyListeners(ChangeType.CHANGED, cartItem)
    }

    override fun onDeleteRequested() {
        // An item with any discount, positive or negative, ignores the request entirely, and
        // nothing is collapsed or selected.
        if (orderItem.discountAmountCents != 0L) {
            return
        }

        fragment.collapseOtherSelectors(position)

        val parent = fragment.parentFragment as CashRegisterFragment
        parent.setKeypadExpanded(true)

        val viewModel = parent.viewModel
        viewModel.selectedItem = orderItem
        viewModel.selectedIndex = position
        parent.updateUiState(CashRegisterMode.EDIT)
    }

    override fun onLongPressed() {
        val ctx = fragment.context ?: return
        val anchor = holder.orderItemView
        val popup = PopupMenu(ctx, anchor)
        // The id comes from the view's own item, not from orderItem, and a missing item or id
        // counts as -1.
        val productId = anchor.orderItem?.productId ?: -1
        val removeVisible = productId < 0
        val productName = orderItem.name
        val user = CurrentUserHolder.currentUser ?: User()

        popup.inflate(R.menu.menu_cart_item)
        // The first entry is only offered to certain user roles
        popup.menu.getItem(0).isVisible = removeVisible &&
                UserRole.fromName(user.userRole) in UserRole.ADMINISTRATOR..UserRole.USER_BASIC
        // Entry 1 and entries 2–3 exclude each other: 1 shows for an unnamed item, and 2 and 3
        // show for a named one.
        popup.menu.getItem(1).isVisible = productName == null
        popup.menu.getItem(2).isVisible = productName != null
        popup.menu.getItem(3).isVisible = productName != null

        popup.setOnMenuItemClickListener(
            CartItemMenuListener(anchor, fragment, position, productName)
        )
        popup.show()
    }

    override fun onQuantityInputTapped() {
        Cart.removeItem(orderItem)
    }

    override fun onPriceTapped() {
        // Returns silently when the item has no product id or no product matches it.
        val productId = orderItem.productId ?: return
        val product: Product = ProductManager.findById(productId) ?: return
        val sheet = EditStockSheet.newInstance(product.id)
        sheet.show(fragment.parentFragmentManager, "bottom_sheet_edit_stock")
    }
}
