/*
 * Retrofit endpoints for API access: list and delete sessions, create a named token request, read
 * the access status, switch access on or off, and read the credentials.
 */
package api.service

import app.model.Setting
import app.model.VatRate2
import app.request.ApiRequest
import retrofit2.Call
import retrofit2.http.*

interface SessionApi {

    // The API sessions (tokens) made for this account.
    @GET("api/sessions")
    fun getSessions(): Call<List<VatRate2>>

    @DELETE("api/sessions/{session_id}")
    fun deleteSession(@Path("session_id") sessionId: String): Call<Void>

    // Asks for a new one-time token under the given name; the answer holds the secret.
    @POST("api/sessions")
    fun createRequest(@Body request: ApiRequest): Call<ApiRequest>

    // Whether API access is switched on, as a setting.
    @GET("api/status")
    fun getApiStatus(): Call<Setting>

    // Switching access on answers with an ApiRequest; switching it off answers with no body.
    @POST("api/access")
    fun enableAccess(): Call<ApiRequest>

    @DELETE("api/access")
    fun disableAccess(): Call<Void>

    @GET("api/credentials")
    fun getCredentials(): Call<ApiRequest>

}
