/*
 * Handles the reply to a category reorder. On a 2xx response, each returned category's sequence is
 * copied onto the locally held category with the same id, then the caller gets SUCCESS. Errors and
 * non-2xx responses log and report FAILURE without touching local state.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Category
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ReorderCategoriesCallback(
    private val callback: (Outcome) -> Unit
) : Callback<List<Category>> {



    override fun onFailure(call: Call<List<Category>>, t: Throwable) {
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "CATEGORIES",
            "Reorder categories SUCCESSFUL",
            "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }



    override fun onResponse(call: Call<List<Category>>, response: Response<List<Category>>) {
        if (response.isSuccessful) {
            val list = response.body()
            if (list != null) {
                // Copy the new sequence onto the locally known categories
                for (category in list) {
                    // Returned ids not found in CategoriesManager.categories are skipped, and
                    // local categories missing from the reply keep their old sequence.
                    val categoryById = CategoriesManager.getCategoryById(category.id)
                    if (categoryById == null) {
                        continue
                    }
                    // Only sequence is changed, in place; sortedCategories applies the new order
                    // the next time it is read.
                    categoryById.sequence = category.sequence
                }
            }
            ApplicationLogger.getInstance().onLogMessage(
                1,
                "CATEGORIES",
                "Reorder categories SUCCESSFUL",
                ""
            )
            callback(Outcome.SUCCESS)
            return
        }
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "CATEGORIES",
            "Reorder categories SUCCESSFUL",
            "Response code: " + response.raw().code
        )
        callback(Outcome.FAILURE)
    }
}
