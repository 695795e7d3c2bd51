/*
 * Handles the server's answer to a category delete. Only a 2xx response changes the local caches.
 * A non-2xx answer and a transport failure both log and report FAILURE, leaving the caches as they
 * were.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Drops the category from the local cache only after the server confirms the delete; with
 * [deleteProducts] its products go too, otherwise they stay without a category.
 */
class CategoryDeleteCallback(
    private val deleteProducts: Boolean,
    private val categoryId: Int,
    private val callback: (Outcome) -> Unit
) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            CategoriesManager.categories.removeAll { it.id == categoryId }
            if (deleteProducts) {
                ProductManager.products.removeAll { it.categoryId == categoryId }
            } else {
                // Products are changed in place, so these same objects in the product list lose
                // their category.
                ProductManager.products.filter { it.categoryId == categoryId }.forEach { it.categoryId = null }
            }
            // The product LiveData is set again with the same list so that observers see the
            // change.
            ProductManager.productsLiveData.value = ProductManager.products
            // Derived caches must be rebuilt after the list changes.
            CategoriesManager.invalidateCaches()
            ApplicationLogger.instance.onLogMessage(1, "CATEGORIES", "Delete category SUCCESSFUL", "")
            // The callback runs only after the caches are consistent.
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(1, "CATEGORIES", "Delete category FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE)
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "CATEGORIES", "Delete category FAILED", "Response code: 500")
        callback(Outcome.FAILURE)
    }
}
