/*
 * Suspends while octonaryDao saves the user to the local database.
 */
package app.remote

import app.model.User
import com.mividex.pinbox.mpos.data.db.DataBase

suspend fun saveUserCoroutine(user: User) = DataBase.instance!!.octonaryDao.save(user)
