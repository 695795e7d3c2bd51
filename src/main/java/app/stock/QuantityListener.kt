package app.stock

import kotlin.jvm.internal.Ref

import app.productview.QuantityListener as ProductQuantityListener
import app.model.Product
import app.model.Stock
import app.remote.StockManager

/**
 * Selector listener sharing the stock and quantity refs with the row's bind state.
 */
class QuantityListener(
    val state: Ref.ObjectRef<Stock?>,
    val quantity: Ref.IntRef,
    val adapter: ProductStockAdapter,
    val product: Product,
    val siteId: String
) : ProductQuantityListener {
    override fun onQuantityChanged(value: Int) {
        state.element?.let { stock ->
            quantity.element = value
            // Zero drops the pending change locally and asks the view model to refresh from that result.
            if (value == 0) {
                adapter.stockViewModel?.refreshStock(
                    product.id,
                    StockManager.removePendingStock(siteId, product.id)
                )
            } else {
                stock.available = value
                adapter.stockViewModel?.updateStock(
                    product.id,
                    stock.available,
                    stock.minimum
                )
            }
        } ?: run {
            // No stock entry yet: create one with defaults and look it up again
            adapter.stockViewModel?.updateStock(product.id, 1, 5)
            // Stored so the next change for this row takes the update branch.
            state.element = StockManager.findStock(siteId, product.id)
        }
    }

    override fun onDeselect() {
    }

}
