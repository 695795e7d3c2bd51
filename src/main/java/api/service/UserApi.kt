/*
 * Retrofit endpoints to list, add, update and delete the account's users, plus signing out.
 */
package api.service

import app.api.response.IdResponse
import app.model.User
import retrofit2.Call
import retrofit2.http.*

interface UserApi {

    @GET("users")
    fun getUsers(): Call<List<User>>

    // The server answers with the id it gave the new user.
    @POST("users")
    fun addUser(@Body user: User): Call<IdResponse>

    @PUT("users/{user_id}")
    fun updateUser(@Path("user_id") userId: Int, @Body user: User): Call<Void>

    @DELETE("users/{user_id}")
    fun deleteUser(@Path("user_id") userId: Int): Call<Void>

    // Sign-out sends no body and answers with none.
    @POST("logout")
    fun logout(): Call<Void>

}
