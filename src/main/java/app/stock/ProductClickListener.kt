/*
 * On click, pushes the quantity held in the shared box back into the row's quantity selector.
 */
package app.stock

import kotlin.jvm.internal.Ref

import app.base.ClickListener

class ProductClickListener(
    val holder: ProductStockAdapter.ProductItemHolder,
    val quantity: Ref.IntRef
) : ClickListener {
    override fun onClick() {
        holder.binding.quantitySelector.applyValue(
            quantity.element
        )
    }
}
