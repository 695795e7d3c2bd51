/*
 * Finishes a bulk settings save. On a successful response it writes the saved values into
 * SettingsManager's cache under their global keys, then reports SUCCESS; otherwise it reports
 * FAILURE and the cache is left as it was.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Setting
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateSettingsCallback(private val settings: List<Setting>, private val callback: (Outcome) -> Unit) : Callback<Void> {
    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.onLogMessage(1, "SETTINGS", "Update settings FAILED", "Response code: 500");

        callback(Outcome.FAILURE);
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            // An empty siteId makes each key match as written, with no "[siteId]" suffix.
            SettingsManager.applySettings(settings, "");
            ApplicationLogger.onLogMessage(1, "SETTINGS", "Update settings SUCCESSFULL", "");

            callback(Outcome.SUCCESS);
        } else {
            EventLogHelper.logEvent(response.code(), "Response code: ", ApplicationLogger, 1, "SETTINGS", "Update settings FAILED");

            callback(Outcome.FAILURE);
        }
    }
}
