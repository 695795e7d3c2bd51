/*
 * Marks the tapped row as selected, refreshes the list, then reports the product's id.
 */
package app.productselect

import app.base.ClickListener
import app.model.Product

class ProductClickListener(
    private val fragment: ChooseProductFragment,
    private val position: Int,
    private val adapter: ChooseProductFragment.ProductAdapter,
    private val product: Product
) : ClickListener {


    override fun onClick() {
        fragment.selectedPosition = position
        // Rebinds every row so the old selection collapses and the new one expands.
        adapter.notifyDataSetChanged()


        // Notify the selection listener
        fragment.listener?.onProductSelected(product.id)
    }

}
