package app.remote

import api.service.Outcome
import com.mividex.pinbox.mpos.data.db.DataBase

/**
 * Reads the locally stored settings instead of the network; always reports success, even when the
 * table is empty.
 */
internal suspend fun loadLimitedModeSettings(callback: (Outcome) -> Unit) {
    SettingsManager.settings = DataBase.instance!!.quinaryDao.items.toMutableList()
    callback(Outcome.SUCCESS)
}
