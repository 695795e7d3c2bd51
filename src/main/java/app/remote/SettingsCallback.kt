/*
 * Handles the settings fetch: on success it replaces SettingsManager.settings in memory at once
 * and rewrites the stored settings table in a background coroutine, then reports an Outcome to the
 * caller.
 */
package app.remote

import api.service.Outcome
import com.mividex.pinbox.mpos.data.db.DataBase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.ApplicationLogger
import app.model.Setting
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SettingsCallback(
    private val callback: (Outcome) -> Unit
) : Callback<List<Setting>> {
    public override fun onFailure(call: Call<List<Setting>>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "SETTINGS", "Get settings FAILED", "Response code: 500")
        callback(Outcome.FAILURE)
    }

    public override fun onResponse(call: Call<List<Setting>>, response: Response<List<Setting>>) {
        if (response.isSuccessful)  {
            // An empty body leaves both the in-memory and the stored settings untouched, yet still
            // reports SUCCESS.
            response.body()?.let { items ->
                SettingsManager.settings = items

                // Update database
                GlobalScope.launch {
                    // Clear table
                    DataBase.instance!!.quinaryDao.clear()

                    // Add settings
                    DataBase.instance!!.quinaryDao.setItems(items)
                }
            }
            // The callback fires without waiting for the coroutine, so the database may still hold
            // old rows, or have the table cleared mid-rewrite, when the caller proceeds.
            ApplicationLogger.instance.onLogMessage(1, "SETTINGS", "Get settings SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(1, "SETTINGS", "Get settings FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE)
        }
    }
}
