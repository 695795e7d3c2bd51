/*
 * Holds the in-memory product list and the search query, and offers lookups, filters and server
 * edits over that list. Lookups and filters scan products directly. Each network edit builds a
 * fresh FavoriteApi client and hands the reply to a callback object; updateProduct changes the
 * list itself and posts it to productsLiveData. limitedProductsCoroutine instead replaces the list
 * from the local database. productsLiveData starts out holding the same list object, so code that
 * reassigns products must post it again for observers to see the new list.
 */
package app.remote

import androidx.lifecycle.MutableLiveData
import api.service.Api
import api.service.FavoriteApi
import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Product
import java.net.HttpURLConnection
import java.util.Locale
import com.mividex.pinbox.mpos.data.db.DataBase
import app.request.ReorderRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ProductManager {
    /**
     * Reassigned as a whole by limitedProductsCoroutine; productsLiveData keeps whichever list was
     * last given to it.
     */
    var products = mutableListOf<Product>()
    var productsLiveData = MutableLiveData<List<Product>>().apply {
        value = products
    }
    var indexes: Map<String, Int> = emptyMap()
    var searchQuery: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Returns the object itself; no separate instance exists.
     */
    val instance: ProductManager
        get() = this

    fun updateProduct(product: Product, callback:(Outcome)->Unit) {
        ApplicationLogger.instance.onLogMessage(1, "PRODUCTS", "Updating product...", "ProductId: ${product.id}")
        Api.createClient().create(FavoriteApi::class.java).updateFavorite(product, product.id).enqueue(
            object : Callback<Void> {
                override fun onResponse(c: Call<Void>, r: Response<Void>) {
                    if(check(c, r))            {
                        // Removing every entry with this id before adding collapses any duplicates
                        // to one, and the updated product moves to the end of the list;
                        // filterByName re-sorts when reading.
                        products.removeAll { it.id == product.id }
                        products.add(product)
                        // postValue is given the same mutable list object, so observers receive
                        // the edited list rather than a copy.
                        productsLiveData.postValue(products)
                        ApplicationLogger.instance.onLogMessage(1, "PRODUCTS", "Update product SUCCESSFUL", "")
                        callback(Outcome.SUCCESS)
                    }
                    else {
                        EventLogHelper.logEvent(
                            r.code(), "Response code: ", ApplicationLogger.instance,
                            1, "PRODUCTS", "Update product FAILED"
                        )
                        callback(Outcome.FAILURE)
                    }
                }
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    ApplicationLogger.instance.onLogMessage(1, "PRODUCTS", "Update product FAILED", "Response code: ${HttpURLConnection.HTTP_INTERNAL_ERROR}")
                    callback(Outcome.FAILURE)
                }
            }
        )
    }

    fun findByEan(ean: String): Product? {
        // An empty ean returns null at once, so products with an empty ean are never found;
        // otherwise the first product in list order with an equal ean wins.
        if (ean.isNotEmpty()) {
            for (product in products) {
                if (product.ean == ean) return product
            }
        }
        return null
    }

    fun findById(id: Int): Product? {
        for (product in products) {
            if (product.id == id) return product
        }
        return null
    }

    // When the flag is set, keeps only products whose name contains the search query;
    // the result is sorted by category and position in category.
    fun filterByName(siteId: Boolean): List<Product> {
        // A null query becomes the empty string, and every name contains it, so filtering then
        // keeps all products. compareBy puts a null categoryId first; for example, categories 2,
        // null, 1 come out null, 1, 2, each ordered by sequenceInCategory.
        val query: String = if (searchQuery.value==null) "" else searchQuery.value!!.lowercase(Locale.ROOT)

        return if (siteId) {
            products.filter { product ->
                val productName = product.name.lowercase(Locale.ROOT)
                productName.contains(query)
            }
        } else {
            products
        }.sortedWith(compareBy(
            { it.categoryId }, { it.sequenceInCategory }
        )).toList()
    }

    fun getProductsForSite(siteId: String, siteId2: Boolean): List<Product> {
        val categories = CategoriesManager.getCategoriesExcludingSite(siteId)
        val filteredProducts = mutableListOf<Product>()
        for(product in filterByName(siteId2)) {
            // A product stays when its categoryId matches a category returned for the site, or
            // when it has no category at all; each product scans the whole category list.
            if(categories.firstOrNull { it.id == product.categoryId } != null || product.categoryId==null){
                filteredProducts.add(product)
            }
        }
        // sortBy is stable, so products with equal sequence keep the category order from
        // filterByName; the size check only skips sorting for zero or one item.
        if(filteredProducts.size>1)filteredProducts.sortBy { it.sequence }
        return filteredProducts
    }
    fun getProductsByGroup(groupId: Int, byName: Boolean): List<Product> {
        var loopProducts = filterByName(byName).toMutableList()
        // Applies the same test as GroupIdMatcher. Ties in sequenceInCategory keep the order from
        // filterByName.
        loopProducts = loopProducts.filter { it.categoryId != null && it.categoryId == groupId }.toMutableList()
        if(loopProducts.size>1)loopProducts.sortBy { it.sequenceInCategory }
        return loopProducts
    }

    suspend fun limitedProductsCoroutine(callback: (Outcome) -> Unit) {

        // Replaces the list from the local database without posting to productsLiveData; the !!
        // throws if the database instance is null, and the callback always gets SUCCESS.
        ProductManager.products = DataBase.instance!!.quaternaryDao.items.toMutableList()
        callback(Outcome.SUCCESS)
    }

    /**
     * Loads all products; ProductsCallback keeps them here and in the local database.
     */
    fun fetchProducts(callback: (Outcome) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "PRODUCTS", "Getting products...", "")
        Api.createClient().create(FavoriteApi::class.java).getFavorites().enqueue(ProductsCallback(callback))
    }

    /**
     * Creates the product on the server; it joins the list once the server has given it an id.
     */
    fun addProduct(product: Product, callback: (Outcome, String?) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "PRODUCTS", "Adding product...", "Name: ${product.name}")
        Api.createClient().create(FavoriteApi::class.java).addFavorite(product).enqueue(AddProductCallback(callback, product))
    }

    fun deleteProduct(productId: Int, callback: (Outcome) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "PRODUCTS", "Deleting product...", "ProductId: $productId")
        Api.createClient().create(FavoriteApi::class.java).deleteFavorite(productId).enqueue(DeleteProductCallback(callback, productId))
    }

    /**
     * Sends the product ids of one category in their new order.
     */
    fun reorderCategoryFavorites(categoryId: Int, sequence: List<Int>, callback: (Outcome) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "PRODUCTS", "Reordering products...", "CategoryId: $categoryId")
        // Only the id sequence is sent, wrapped in ReorderRequest; the local products are not
        // reordered here.
        Api.createClient().create(FavoriteApi::class.java).reorderFavorites(categoryId, ReorderRequest(sequence))
            .enqueue(ReorderProductsCallback(callback))
    }
}
