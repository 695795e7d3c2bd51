/*
 * Declares the Retrofit account endpoints: sign-in and token calls, activation, reactivation, the
 * app version details, what's-new content and the account's contracts. Each method returns an
 * unexecuted Call that the caller enqueues or executes.
 */
package api.service

import app.api.response.AuthResponse
import app.api.response.DetailsResponse
import app.api.response.WhatsNewResponse
import app.model.Contract
import app.request.ActivateRequest
import app.request.AuthRequest
import app.request.ReactivateRequest
import retrofit2.Call
import retrofit2.http.*

interface AccountApi {

    // Both sign-in calls post the same credentials; the grant type inside the request tells them
    // apart on the server.
    @POST("account/login")
    fun login(@Body request: AuthRequest): Call<AuthResponse>

    @POST("account/token")
    fun authenticate(@Body request: AuthRequest): Call<AuthResponse>

    // Activation answers with the same AuthResponse as a sign-in.
    @POST("account/activate")
    fun activateUser(@Body request: ActivateRequest): Call<AuthResponse>

    // Reactivation answers with no body, so only the HTTP status tells success.
    @POST("account/reactivate")
    fun reactivateUser(@Body request: ReactivateRequest): Call<Void>

    // Platform, version and expiration date of this app version; DetailsCallback turns the
    // expiration date into VALID, NEED_UPDATE or BLOCKED.
    @GET("app/details")
    fun getDetails(@Query("platform") platform: String, @Query("version") version: String): Call<DetailsResponse>

    @GET("account/whats-new")
    fun getWhatsNew(): Call<WhatsNewResponse>

    // The contracts of the signed-in account; ContractsCallback stores them for the contract choice.
    @GET("account/contracts")
    fun getContracts(): Call<List<Contract>>

}
