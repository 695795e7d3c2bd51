/*
 * Reads the automatic export settings as one object and saves them back whole with a PUT that
 * returns no body.
 */
package api.service

import app.request.ExportAutoSettings
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * The periodic report e-mails (addresses, report types, monthly and yearly sending) of the account.
 */
interface ExportSettingsApi {

    @GET("email/export/settings")
    fun getExportSettings(): Call<ExportAutoSettings>

    @PUT("email/export/settings")
    fun saveExportSettings(@Body settings: ExportAutoSettings): Call<Void>

}
