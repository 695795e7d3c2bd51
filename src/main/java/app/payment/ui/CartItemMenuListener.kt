/*
 * Handles the popup menu for one cart line, acting on the item clicked. Adding or editing a
 * discount opens the parent register screen's discount editor. Removing a discount clears it from
 * the cart entry at the given position, restores the original price and notifies cart listeners.
 * Adding a product opens either the settings screen or a product details fragment, prefilled with
 * the line's name and price.
 */
package app.payment.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.cart.item.CartItemView
import model.OrderItem
import app.product.edit.ProductDetailsFragment
import app.remote.Cart
import app.viewmodel2.ChangeType
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment
import com.mividex.pinbox.mpos.ui.settings.SettingsActivity

/**
 * position indexes Cart.cartItems and is also passed to openDiscount, so it must match the row
 * this menu was opened from.
 */
class CartItemMenuListener(
    private val cartItemViews: CartItemView,
    private val checkoutFragment: CheckoutFragment,
    private val position: Int,
    private val modifierDescription: String?
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.discount_add, R.id.discount_edit -> {
                val item = cartItemViews.orderItem
                // A missing order item or discount gives 0, so the editor opens with a zero
                // amount.
                val amount = item?.discountAmountCents ?: 0L
                // The cast throws if the checkout fragment is not hosted inside a
                // CashRegisterFragment.
                val base = checkoutFragment.parentFragment as CashRegisterFragment
                base.openDiscount(position, modifierDescription ?: "", amount)
            }

            R.id.discount_remove -> {
                // The cast throws if the entry at this position is not an OrderItem.
                val cartItem = Cart.cartItems[position] as OrderItem
                with(cartItem) {
                    discountDescription = null
                    discountAmount = null
                    discountType = null

                    // The price is reset only when an original amount was recorded; otherwise the
                    // current amount is left unchanged.
                    val pricePerBaseUnit = price.amountOriginal
                    if (pricePerBaseUnit != null) price.amount = pricePerBaseUnit
                }
                // Listeners are notified after all fields change, so they see the item without its
                // discount.
                Cart.notifyListeners(type = ChangeType.CHANGED, item = cartItem)
            }

            R.id.add_product -> {
                val item = cartItemViews.orderItem
                // A null amount becomes the text "null" when passed through toString below.
                val amount = item?.price?.amount
                if (checkoutFragment.isSettingsMode) {
                    val intent = Intent(checkoutFragment.context, SettingsActivity::class.java)
                    intent.putExtra("setting_type", "type_product")
                    intent.putExtra("type_product_data_name", item?.name)
                    intent.putExtra("type_product_data_price", amount.toString())
                    checkoutFragment.requireContext().startActivity(intent)
                } else {
                    val activity = checkoutFragment.activity as BaseActivity
                    val name = cartItemViews.orderItem?.name ?: ""
                    val fragment = ProductDetailsFragment()
                    fragment.arguments = Bundle().apply {
                        putInt("type", 0)
                        putInt("product_id", -1)
                        putString("ean", "")
                        putString("name", name)
                        putString("price", amount.toString())
                        putString("img_url", "")
                        putBoolean("external", false)
                        putBoolean("from_search", false)
                    }
                    // This branch runs only when isSettingsMode is false, so clearBackStack is
                    // false and the existing back stack is kept.
                    activity.showFragment(
                        fragment,
                        clearBackStack = checkoutFragment.isSettingsMode, addToBackStack = true,
                        animate = true, useDetailContainer = true
                    )
                }
            }

            else -> {
            }
        }
        // Returning true marks every click as handled, including ids that match no branch.
        return true
    }
}
