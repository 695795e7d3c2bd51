/*
 * Applies the reply to a category update. On an HTTP success it replaces the matching category in
 * CategoriesManager's shared list, clears that manager's caches and reports SUCCESS. A non-success
 * code or a transport failure leaves the list unchanged and reports FAILURE.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Category
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryUpdateCallback(
    val category: Category,
    val callback: (Outcome) -> Unit
) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            // Removing by id first keeps a single entry per id, and the updated category is
            // appended at the end.
            CategoriesManager.categories.removeAll { it.id == category.id }
            CategoriesManager.categories.add(category)
            CategoriesManager.invalidateCaches()
            ApplicationLogger.log(1, "CATEGORIES", "Update category SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.log(1, "CATEGORIES", "Update category FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE)
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.log(1, "CATEGORIES", "Update category FAILED", "Response code: 500")
        callback(Outcome.FAILURE)
    }
}
