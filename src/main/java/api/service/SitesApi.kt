/*
 * Retrofit calls that list sites and update one site, which is addressed by its id in the path.
 */
package api.service

import app.model.Site
import app.request.SiteRequest
import retrofit2.Call
import retrofit2.http.*

interface SitesApi {

    @PUT("sites/{site_id}")
    fun updateSite(@Path("site_id") siteId: String, @Body update: SiteRequest): Call<Void>

    @GET("sites")
    fun getSites(): Call<List<Site>>

}
