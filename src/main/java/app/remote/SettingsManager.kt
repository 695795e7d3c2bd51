/*
 * Keeps the in-memory list of settings and synchronises it with the server. Global settings use
 * their key as is, while site-specific ones live in the same list under "key[siteId]", and every
 * lookup and write builds that key the same way. Updates go through Retrofit calls whose nested
 * callbacks apply the new values to the cache, except updateSetting, which applies its value
 * before sending. limitedModeSettingsCoroutine loads the list from the local database instead of
 * the server.
 */
package app.remote

import api.service.Outcome
import api.service.SettingsApi
import app.logging.ApplicationLogger
import app.model.Setting
import com.mividex.pinbox.mpos.data.db.DataBase
import api.service.Api
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SettingsManager {
    /**
     * The list is replaced wholesale on load, and its entries are changed in place by
     * applySetting.
     */
    var settings: List<Setting> = emptyList();

    val instance: SettingsManager
        get() = this

    /**
     * Loads the settings; SettingsCallback keeps them here and in the local database.
     */
    fun fetchSettings(callback: (Outcome) -> Unit) {
        ApplicationLogger.onLogMessage(1, "SETTINGS", "Getting settings...", "")
        Api.createClient().create(SettingsApi::class.java).getSettings().enqueue(SettingsCallback(callback))
    }

    fun updateSetting(setting: Setting, callback: (Outcome) -> Unit) {
        ApplicationLogger.onLogMessage(1, "SETTINGS", "Updating setting...", "Setting: $setting");

        // The cached global value changes before the request is sent, whatever the server answers.
        SettingsManager.applySetting(setting, "");

        val settingsApi = api.service.Api.createClient().create(SettingsApi::class.java);
        val call: Call<Void> = settingsApi.updateSetting(setting.key, setting);
        call.enqueue(UpdateSettingCallback(callback));
    }

    fun updateSiteSettings(siteId: String, updatedSettings: List<Setting>, callback: (Outcome) -> Unit) {
        ApplicationLogger.onLogMessage(1, "SETTINGS", "Updating site setting...", "SiteId: $siteId, Settings: $updatedSettings");

        val settingsApi = api.service.Api.createClient().create(SettingsApi::class.java);
        val call: Call<Void> = settingsApi.updateSiteSettings(siteId, updatedSettings);
        // The cache is only written once the server accepts, inside UpdateSiteSettingCallback.
        call.enqueue(UpdateSiteSettingCallback(updatedSettings, siteId, callback));
    }

    fun findSetting(key: String, siteId: String): Setting? {
        // Site-specific settings are stored under "key[siteId]"
        val actualKey = if (siteId.isNotEmpty()) "$key[$siteId]" else key;

        // Returns a copy of the first match, so callers may edit it without touching the cache
        // until they pass it to applySetting or an update call.
        return SettingsManager.settings.find { it.key == actualKey }?.copy();
    }

    /**
     * Copies the global value of key onto the site's entry: with key "tax" and siteId "7", the
     * value of "tax" is written to "tax[7]" if that entry exists.
     */
    fun refreshSetting(key: String, siteId: String) {
        val setting = SettingsManager.findSetting(key,"");

        if (setting != null) {
            SettingsManager.applySetting(setting, siteId);
        }
    }

    /**
     * Only the value is changed, on every cached entry whose key matches; if none matches, nothing
     * happens and no entry is added.
     */
    fun applySetting(updatedSetting: Setting, siteId: String) {
        val actualKey = if (siteId.isNotEmpty()) "${updatedSetting.key}[$siteId]" else updatedSetting.key;

        for (setting in SettingsManager.settings) {
            if (setting.key == actualKey) {
                setting.value = updatedSetting.value;
            }
        }
    }

    /**
     * Deletes the site's own value of key on the server (the global setting is the body); the
     * cached "key[siteId]" value is cleared once the server confirms. An unknown key does nothing.
     */
    fun removeSetting(key: String, siteId: String) {
        val setting = SettingsManager.findSetting(key, "") ?: return
        ApplicationLogger.onLogMessage(1, "SETTINGS", "Deleting setting...", "SiteId: $siteId, Setting: $setting")
        // The result is ignored, because an empty callback is passed to DeleteSettingCallback.
        Api.createClient().create(SettingsApi::class.java).deleteSiteSetting(siteId, setting)
            .enqueue(DeleteSettingCallback(setting, siteId) {})
    }

    fun applySettings(updatedSettings: List<Setting>, siteId: String) {
        for (updatedSetting in updatedSettings) {
            SettingsManager.applySetting(updatedSetting, siteId);

        }
    }

    /**
     * Reports the server's answer to a single-setting update and does not touch the cache, since
     * updateSetting already applied the value.
     */
    class UpdateSettingCallback(private val callback: (Outcome) -> Unit) : Callback<Void> {
        override fun onFailure(call: Call<Void>, t: Throwable) {
            ApplicationLogger.onLogMessage(1, "SETTINGS", "Update setting FAILED", "Response code: 500");

            callback(Outcome.FAILURE);
        }

        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            if (response.isSuccessful) {
                ApplicationLogger.onLogMessage(1, "SETTINGS", "Update setting SUCCESSFUL", "");

                callback(Outcome.SUCCESS);
            } else {
                EventLogHelper.logEvent(response.code(), "Response code: ", ApplicationLogger, 1, "SETTINGS", "Update setting FAILED");
                callback(Outcome.FAILURE);
            }
        }
    }

    /**
     * Applies the whole list under siteId only after a successful response, so a failed request
     * leaves the cache unchanged.
     */
    class UpdateSiteSettingCallback(private val updatedSettings: List<Setting>, private val siteId: String, private val callback: (Outcome) -> Unit) : Callback<Void> {
        override fun onFailure(call: Call<Void>, t: Throwable) {
            ApplicationLogger.onLogMessage(1, "SETTINGS", "Update site setting FAILED", "Response code: 500");
            callback(Outcome.FAILURE);
        }

        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            if (response.isSuccessful) {
                SettingsManager.applySettings(updatedSettings, siteId);
                ApplicationLogger.onLogMessage(1, "SETTINGS", "Update site setting SUCCESSFUL", "");
                callback(Outcome.SUCCESS);
            } else {
                EventLogHelper.logEvent(response.code(), "Response code: ", ApplicationLogger, 1, "SETTINGS", "Update site setting FAILED");

                callback(Outcome.FAILURE);
            }
        }
    }

    /**
     * Reads the settings from the local database via quinaryDao and always reports SUCCESS;
     * DataBase.instance must be set beforehand or the !! throws.
     */
    suspend fun limitedModeSettingsCoroutine(callback: (Outcome) -> Unit) {
        SettingsManager.settings = DataBase.instance!!.quinaryDao.items.toMutableList()
        callback(Outcome.SUCCESS)
    }

    /**
     * Saves the settings on the server; they are applied here only once the server accepts them.
     */
    fun updateSettings(settings: List<Setting>, callback: (Outcome) -> Unit) {
        ApplicationLogger.onLogMessage(1, "SETTINGS", "Updating settings...", "")
        Api.createClient().create(SettingsApi::class.java).saveSettings(settings)
            .enqueue(UpdateSettingsCallback(settings, callback))
    }
}
