/*
 * Retrofit endpoints for reading, replacing and deleting settings, either globally or for one
 * site. Both deletes use @HTTP with hasBody set, because @DELETE cannot carry a body and the
 * setting to remove travels in it. Void calls discard any response body.
 */
package api.service

import app.model.Setting
import retrofit2.Call
import retrofit2.http.*

interface SettingsApi {

    @PUT("settings")
    fun saveSettings(@Body settings: List<Setting>): Call<Void>

    @HTTP(method = "DELETE", path = "settings/{site_id}", hasBody = true)
    fun deleteSiteSetting(
        @Path("site_id") siteId: String,
        @Body setting: Setting
    ): Call<Void>

    @GET("settings")
    fun getSettings(): Call<List<Setting>>

    @HTTP(method = "DELETE", path = "settings", hasBody = true)
    fun deleteSettings(@Body setting: Setting): Call<Void>

    @PUT("settings/{setting_key}")
    fun updateSetting(@Path("setting_key") key: String, @Body setting: Setting): Call<Void>

    @PUT("sites/{site_id}/settings")
    fun updateSiteSettings(
        @Path("site_id") siteId: String,
        @Body settings: List<Setting>
    ): Call<Void>

}
