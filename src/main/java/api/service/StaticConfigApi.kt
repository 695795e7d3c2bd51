/*
 * Fetches the static configuration object with a single Retrofit GET.
 */
package api.service

import app.model.StaticConfig
import retrofit2.Call
import retrofit2.http.GET

interface StaticConfigApi {

    @GET("static/config")
    fun getStaticConfig(): Call<StaticConfig>

}
