/*
 * Forwards a product row click to the list fragment's openProductDetail with that product's id.
 */
package products

import app.base.ClickListener
import app.model.Product

class ProductClickListener(private val fragment: ProductListFragment, private val product: Product): ClickListener {
    override fun onClick() {
        fragment.openProductDetail(product.id)
    }

}
