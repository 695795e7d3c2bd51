package app.stocksearch

import app.model.Product
import app.model.Stock
import app.productview.QuantityListener
import app.remote.StockManager
import support.ref.IntHolder
import support.ref.Ref

class QuantityChangeListener(val item: Ref<Stock>, val quantity: IntHolder, val owner: SearchFragment, val product : Product, val siteId: String) : QuantityListener {
    override fun onQuantityChanged(value: Int) {
        val stock = this.item.value
        if (stock != null) {
            quantity.value = value
            // Zero reloads stock instead of saving a count of zero.
            if (value == 0) {
                owner.viewModel.refreshStock(product.id, false)
            }
            else {
                stock.available = value
                owner.viewModel.updateStock(product.id, stock.available, stock.minimum)
            }
        }
        else {
            owner.viewModel.updateStock(product.id, 1, 5)
            this.item.value = StockManager.findStock(siteId, product.id)
        }
    }

    override fun onDeselect() {
    }
}
