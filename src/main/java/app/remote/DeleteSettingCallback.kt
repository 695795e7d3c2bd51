/*
 * Retrofit callback for a request that deletes a setting, which turns the result into an Outcome
 * for the caller's lambda. On the check success path the setting is cleared and re-applied locally
 * before SUCCESS is reported. A transport failure or the failure branch reports FAILURE and leaves
 * the local setting untouched.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Setting
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteSettingCallback(private val setting: Setting, private val settingKey: String, private val callback: (outcome: Outcome) -> Unit): Callback<Void> {
    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.onLogMessage(1, "SETTINGS", "Delete setting SUCCESSFULL", "Response code: 500")
        callback(Outcome.FAILURE)
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        check(call, response, {
            // The value is nulled before applySetting, so SettingsManager receives the setting in
            // its deleted state under settingKey.
            setting.value = null
            SettingsManager.applySetting(setting, settingKey)
            ApplicationLogger.onLogMessage(1, "SETTINGS", "Delete setting SUCCESSFULL")
            callback.invoke(Outcome.SUCCESS)
        }) failure {
            ApplicationLogger.onLogMessage(1, "SETTINGS", "Delete setting SUCCESSFULL", "Response code: ${response.raw().code}")
            callback.invoke(Outcome.FAILURE)
        }
    }

}
