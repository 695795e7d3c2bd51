/*
 * Bottom sheet that edits the unit amount of one product in the cart. newInstance stores the
 * product id in the arguments. onCreateView looks the product up, shows its tile and a unit
 * display primed with the cart's current amount, and wires the key pad so digits update both. The
 * add key passes the tile's amount and price to putInCart, which edits or removes the product's
 * first cart line or adds a new one; then the sheet closes.
 */
package app.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseSheetFragment
import app.databinding.UnitPriceKeyPadBinding
import app.model.PaymentLine
import app.model.Product
import app.model.VatRate
import app.productview.ProductView
import app.remote.Cart
import app.remote.CategoriesManager
import app.remote.ProductManager
import app.viewmodel2.ChangeType
import com.mividex.pinbox.mpos.R
import model.OrderItem
import java.math.BigDecimal

/**
 * Bottom sheet for the amount of a product sold by unit: the amount (or its price) is typed on the
 * key pad, and confirming puts the product's unit line into the cart, or changes the one there.
 * The screens that open it follow the cart, so it reports to no listener.
 */
class EditStockSheet : BaseSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<UnitPriceKeyPadBinding>(
            inflater,
            R.layout.bottom_sheet_edit_unit_price,
            container, false
        )
        // requireArguments throws without arguments, and the !! throws when no product has the id.
        val product = ProductManager.findById(requireArguments().getInt(ARG_PRODUCT_ID))!!

        // The product's tile shows the price of the amount typed so far.
        val productView = ProductView(requireContext())
        productView.setProduct(product)
        binding.template.addView(productView)

        val display = binding.unitPriceView
        display.setUnitType(product.unit ?: "")
        // Opens on the amount the cart already holds for the product, 0 for none.
        val rate = Cart.getItemRate(product.id)
        display.setUnitAmount(rate)
        // Built from the text form so the BigDecimal holds the decimal as printed rather than a
        // floating value's binary expansion.
        productView.setPriceAmount(BigDecimal(rate.toString()))
        // When the display starts over, the tile's price goes back to zero too.
        display.resetListener = { productView.setPriceAmount(BigDecimal.ZERO) }

        binding.keyPad.setLeftButtonText(",")
        binding.keyPad.setRightButtonText(getString(R.string.action_add))
        binding.keyPad.listener = { key ->
            when (key) {
                10 -> {
                    // A comma typed first starts a new amount, as a digit would.
                    if (display.resetPending) display.appendDigit(0)
                    display.decimalMode = true
                }
                12 -> {
                    // The tile, not the display, supplies the amount and price that go into the
                    // cart.
                    putInCart(product, productView.getCurrentUnitAmount(), productView.currentPrice)
                    dismiss()
                }
                else -> {
                    // Key 11 is the 0.
                    display.appendDigit(if (key == 11) 0 else key)
                    // Index 0 takes the amount in units, index 1 the price in euros.
                    if (display.unitIndex == 0) productView.setPriceAmount(display.amount)
                    else productView.setAmount(display.amount)
                }
            }
        }

        return binding.root
    }

    /** The product's first cart line takes the amount and its price; an amount of 0 removes it. */
    private fun putInCart(product: Product, amount: Float, price: BigDecimal) {
        // Only the first line for the product is touched; any other line for it stays as it is.
        val line = Cart.cartItems.firstOrNull { it.productId == product.id }
        if (line != null) {
            if (amount == 0f) {
                Cart.removeItem(line)
                return
            }
            // The cart is marked dirty before the line changes, and listeners hear CHANGED only
            // after both fields are set.
            Cart.markDirty()
            line.unitAmount = amount
            line.price.amount = price
            Cart.notifyListeners(ChangeType.CHANGED, line)
        } else if (amount != 0f) {
            // A product without a category looks up id -1, as in Cart.addOrUpdateItem.
            val category = CategoriesManager.getCategoryById(product.categoryId ?: -1)
            // A new line has quantity 1; the typed amount goes into unitAmount and the product's
            // price into unitPriceBase.
            Cart.addItem(
                OrderItem(
                    product.id,
                    product.name,
                    1,
                    PaymentLine(price, vatRate = VatRate.lookupByVatValue(product.vatValue)),
                    category?.name,
                    unit = product.unit,
                    unitBase = product.unitBase,
                    unitAmount = amount,
                    unitPriceBase = product.price,
                    usesUnit = true
                )
            )
        }
    }

    companion object {
        const val ARG_PRODUCT_ID = "arg_product_id"

        @JvmStatic
        fun newInstance(productId: Int) = EditStockSheet().apply {
            // The id travels in the arguments, which the fragment keeps when it is recreated.
            arguments = Bundle().apply { putInt(ARG_PRODUCT_ID, productId) }
        }
    }
}
