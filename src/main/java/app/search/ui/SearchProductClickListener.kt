/*
 * Passes a clicked product's id to the fragment's onCategorySelected callback, and does nothing
 * while that callback is null.
 */
package app.search.ui

import app.base.ClickListener
import app.model.Product

class SearchProductClickListener(val fragment: SearchProductsFragment, val product: Product) : ClickListener {

    override fun onClick() {
        fragment.onCategorySelected?.invoke(product.id)
    }

}
