/*
 * Handles a quantity change from one search-result row. It writes the new count into holders the
 * row shares with QuantityIncrementListener, and asks the owning fragment's stock view model to
 * refresh or update that product's stock.
 */
package app.stocksearch

import app.model.Product
import app.model.Stock
import app.productview.QuantityListener
import app.remote.StockManager
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

class QuantityChangeListener(val item: ObjectRef<Stock>, val quantity: IntRef, val owner: SearchFragment, val product : Product, val siteId: String) : QuantityListener {
    override fun onQuantityChanged(value: Int) {
        val stock = this.item.element
        if (stock != null) {
            quantity.element = value
            // Zero asks for a stock refresh instead of an update, and the stock record's available
            // count is left unchanged.
            if (value == 0) {
                owner.viewModel.refreshStock(product.id, false)
            }
            else {
                stock.available = value
                owner.viewModel.updateStock(product.id, stock.available, stock.minimum)
            }
        }
        else {
            // With no stock record yet, the fixed values 1 and 5 are sent. The record is then
            // looked up again so that the next change takes the branch above.
            owner.viewModel.updateStock(product.id, 1, 5)
            this.item.element = StockManager.findStock(siteId, product.id)
        }
    }

    override fun onDeselect() {
    }
}
