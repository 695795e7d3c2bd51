/*
 * Applies a server-confirmed category change to the in-memory lists. On a 2xx reply every category
 * with categoryId is removed from CategoriesManager.categories, and when isDeletion is set, so is
 * every product in that category. Caches are then invalidated and SUCCESS is reported. Other
 * statuses and transport failures leave the lists as they were and report FAILURE.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Category
import app.model.Product
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UpdateCategoryCallback(
    private val isDeletion: Boolean,
    private val categoryId: Int,
    private val callback: (Outcome) -> Unit
) : Callback<Void?> {
    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
        if (response.code() in 200..299) {
            // Every entry must be non-null, because a null one throws here. All matches are
            // removed, not just the first.
            CategoriesManager.categories.removeAll { c: Category? -> c!!.id == categoryId }
            // Products with no category are kept, and products are touched only when isDeletion is
            // set.
            if (isDeletion) ProductManager.products.removeAll { p: Product? -> p != null && p.categoryId != null && p.categoryId == categoryId }
            // Called only after both lists have been changed.
            CategoriesManager.invalidateCaches()
            ApplicationLogger.getInstance()
                .onLogMessage(
                    1,
                    "CATEGORIES",
                    "Delete category SUCCESSFUL",
                    ""
                )
            callback(Outcome.SUCCESS)
            return
        }

        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "CATEGORIES",
                "Update category FAILED",
                "Response code: ${response.code()}"
            )
        callback(Outcome.FAILURE)
    }

    /**
     * The call produced no response, so a fixed code of 500 is logged.
     */
    override fun onFailure(call: Call<Void?>, t: Throwable) {
        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "CATEGORIES",
                "Update category FAILED",
                "Response code: 500"
            )
        callback(Outcome.FAILURE)
    }

}
