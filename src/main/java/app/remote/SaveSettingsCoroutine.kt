/*
 * Writes the settings list to the local database on the calling thread.
 */
package app.remote

import app.model.Setting
import com.mividex.pinbox.mpos.data.db.DataBase

fun saveSettings(settings: List<Setting>) {
    DataBase.instance!!.quinaryDao.setItems(settings)
}
