/*
 * Fetches the feature flags for a platform and app version, both sent as query parameters.
 */
package api.service

import app.model.Feature
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface FeatureApi {

    // The feature flags enabled for this platform and app version; FeaturesCallback stores the list.
    @GET("features")
    fun getFeatures(@Query("platform") platform: String, @Query("version") version: String): Call<List<Feature>>
}
