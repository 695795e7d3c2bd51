/*
 * Holds the stock-management screen's state: the published stock list, a save status that starts
 * at NONE, and the operations that edit stock through StockManager. Edits are first kept as
 * pending Stock entries for the current site through updateStock. refreshStock drops an entry by
 * deleting it on the server, and the list is published when the delete call answers.
 * searchProducts and getStockLocations only read from the product and user holders.
 */
package app.stock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Locale

import app.remote.CurrentUserHolder
import app.remote.StockManager
import app.remote.ProductManager
import app.model.Product
import app.model.Site
import app.model.Stock
import app.model.User
import app.product.edit.ProductUiState

class StockViewModel : ViewModel() {

    val stockLiveData =
        MutableLiveData<List<Stock>>()

    /**
     * refreshStock does nothing while this is true.
     */
    private var suppressLoad: Boolean = false

    var statusLiveData =
        MutableLiveData<ProductUiState>().apply {
            value = ProductUiState.NONE
        }

    fun refreshStock(
        productId: Int,
        removedLocally: Boolean
    ) {
        if (!suppressLoad) {
            // Deletes the product's stock on the server, then drops any pending change for it;
            // the delete callback publishes the full stock list.
            if (!removedLocally) {
                StockManager.deleteStock(
                    StockManager.siteId,
                    productId
                ) {
                    suppressLoad = false
                    stockLiveData.value = StockManager.stocks.toMutableList()
                }
                // Runs once deleteStock returns, without waiting for its callback.
                StockManager.removePendingStock(
                    StockManager.siteId,
                    productId
                )
            } else {
                suppressLoad = false
            }
        }
    }

    /**
     * A categoryId of -1 selects all products of the current site, and any other value selects one
     * group. Matching is a case-insensitive substring test in the root locale, so "cola" matches
     * "Coca Cola". An empty term returns the list unfiltered.
     */
    fun searchProducts(
        categoryId: Int,
        searchTerm: String
    ): List<Product> {
        val products =
            if (categoryId == -1) {
                ProductManager.getProductsForSite(
                    StockManager.siteId,
                    false
                )
            } else {
                ProductManager.getProductsByGroup(
                    categoryId,
                    false
                )
            }
        return if (searchTerm.isEmpty()) {
            products
        } else {
            products
                .filter {
                    it.name.lowercase(Locale.ROOT)
                        .contains(searchTerm.lowercase(Locale.ROOT))
                }
                .toList()
        }
    }

    /**
     * Without a current user, this returns the sites of a newly constructed User.
     */
    fun getStockLocations(): List<Site> =
        (CurrentUserHolder.currentUser
            ?: User())
            .sites

    /**
     * Updates the pending entry for this product on the current site in place if one exists, otherwise adds one new
     * entry for the current site.
     */
    fun updateStock(
        productId: Int,
        available: Int,
        minimum: Int
    ) {
        // Stops at the first match, so each call changes at most one pending entry.
        for (st in StockManager.pendingStock) {
            if (st.productId == productId && st.siteId == StockManager.siteId) {
                st.available = available
                st.minimum = minimum
                return
            }
        }
        StockManager.addPendingStock(
            listOf(
                Stock(
                    productId,
                    StockManager.siteId,
                    available,
                    minimum
                )
            )
        )
    }

}
