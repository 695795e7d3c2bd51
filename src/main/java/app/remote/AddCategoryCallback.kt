/*
 * Handles the server's reply to adding a category and keeps the shared category list in step with
 * it. On a 2xx reply with a body, the category takes the returned id, gets a sequence after the
 * highest existing one and is appended to CategoriesManager.categories. Caches are then
 * invalidated, the result is logged and the caller's lambda gets SUCCESS. Any other status, or a
 * transport failure, is logged and reported as FAILURE with the list untouched.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Category
import app.api.response.IdResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * category is the object that was sent to the server. This class mutates its id and sequence and
 * adds that same instance to the shared list.
 */
internal class AddCategoryCallback(
    private val callback: (Outcome) -> Unit,
    private val category: Category,
) : Callback<IdResponse?> {
    override fun onResponse(call: Call<IdResponse?>, response: Response<IdResponse?>) {
        if (response.code() in 200..299) {
            val body = response.body()
            if (body != null) {
                category.id = body.id
                // Starts at -2, so with no sequenced categories the new one gets -1. Categories
                // whose sequence is null are skipped. Example: sequences 0, 3 and 1 give a maximum
                // of 3, so the new category gets 4.
                var maxSequence = -2
                for (product in CategoriesManager.categories) {
                    if (product.sequence == null) continue
                    val productSequence = product.sequence!!
                    if (productSequence > maxSequence) {
                        maxSequence = productSequence
                    } else continue
                }
                category.sequence = maxSequence + 1
                CategoriesManager.categories.add(category)
            }
            // This runs for every 2xx reply, including one with no body. In that case SUCCESS is
            // still reported, although nothing was added to the list.
            CategoriesManager.invalidateCaches()
            ApplicationLogger.getInstance()
                .onLogMessage(
                    1,
                    "CATEGORIES",
                    "Adding category SUCCESSFUL",
                    ""
                )
            callback(Outcome.SUCCESS)
            return
        }

        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "CATEGORIES",
                "Adding category FAILED",
                "Response code: ${response.code()}"
            )

        callback(Outcome.FAILURE)
    }

    /**
     * A transport failure has no status, so it is logged with a fixed code of 500 before FAILURE
     * is reported.
     */
    override fun onFailure(call: Call<IdResponse?>, t: Throwable) {
        ApplicationLogger.getInstance()
            .onLogMessage(
                1,
                "CATEGORIES",
                "Adding category FAILED",
                "Response code: 500"
            )

        callback(Outcome.FAILURE)
    }

}
