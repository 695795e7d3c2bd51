/*
 * Loads the user with userId from the local database into CurrentUserHolder and always reports
 * SUCCESS; the !! throws when the database instance is null.
 */
package app.remote

import api.service.Outcome
import com.mividex.pinbox.mpos.data.db.DataBase
import app.remote.CurrentUserHolder.currentUser

suspend fun callGetUserLimitedModeCoroutine(userId: String, onResult: (Outcome) -> Unit) {
    CurrentUserHolder.currentUser = DataBase.instance!!.octonaryDao.find(userId)
    onResult(Outcome.SUCCESS)
}
