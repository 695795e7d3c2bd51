package api.service

import app.api.response.DemoUserResponse
import retrofit2.Call
import retrofit2.http.*

interface DemoApi {

    // Asks the sandbox host for a fresh demo account; no body is sent.
    @POST("demo/login")
    fun loginDemo(): Call<DemoUserResponse>

}
