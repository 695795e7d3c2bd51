/*
 * Filters the terminal's site products by a case-insensitive substring match of the name, and
 * returns the full list when the query is empty.
 */
package app.search.ui

import androidx.lifecycle.ViewModel
import app.model.Product
import app.remote.ProductManager
import app.terminal2.ServerConfig

class ProductSearchViewModel : ViewModel() {
    fun searchProducts(query: String): List<Product> {
        val allProducts = ProductManager.getProductsForSite(ServerConfig.terminalSerial, false)

        val filteredList =
            allProducts.filter { it.name.lowercase().contains(query.lowercase()) }

        // An empty query returns the full product list
        return if (query.isEmpty()) allProducts else filteredList.toList()
    }
}
