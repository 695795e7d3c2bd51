/*
 * Handles the reply to a get-categories request. A non-null body replaces
 * CategoriesManager.categories in memory at once and is written to the local database in the
 * background, then the caller gets SUCCESS. Errors and non-2xx replies are logged and reported as
 * FAILURE.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Category
import com.mividex.pinbox.mpos.data.db.DataBase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CategoriesCallback(
    private val callback: (Outcome) -> Unit
) : Callback<List<Category>> {



    override fun onFailure(call: Call<List<Category>>, t: Throwable) {
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "CATEGORIES",
            "Getting categories FAILED",
            "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }



    override fun onResponse(call: Call<List<Category>>, response: Response<List<Category>>) {
        if (response.isSuccessful) {
            val categories = response.body()
            if (categories != null) {
                // toMutableList makes a new list, so later in-place sorting in CategoriesManager
                // does not touch the response body.
                CategoriesManager.categories = categories.toMutableList()
                // Replace the locally cached categories with the fresh list
                GlobalScope.launch {
                    // Clearing before setItems stops categories the server no longer returns from
                    // staying in the table. The coroutine is not awaited, so the SUCCESS callback
                    // can run before the database write finishes.
                    DataBase.instance!!.primaryDao.clear()
                    DataBase.instance!!.primaryDao
                        .setItems(categories)
                }
            }
            ApplicationLogger.getInstance().onLogMessage(
                1,
                "CATEGORIES",
                "Getting categories SUCCESSFUL",
                ""
            )
            callback(Outcome.SUCCESS)
            return
        }
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "CATEGORIES",
            "Getting categories FAILED",
            "Response code: " + response.raw().code
        )
        callback(Outcome.FAILURE)
    }
}
