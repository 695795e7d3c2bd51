package app.remote

import api.service.Outcome
import com.mividex.pinbox.mpos.data.db.DataBase

/**
 * Reads categories only from the local database, without a network call, and always reports
 * success.
 */
suspend fun loadCategoriesLimitedCoroutine(callback: (Outcome) -> Unit) {
    CategoriesManager.categories = DataBase.instance!!.primaryDao
        .items.toMutableList()
    callback(Outcome.SUCCESS)
}
