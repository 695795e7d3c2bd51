package api.service

import app.model.SpLog
import retrofit2.Call
import retrofit2.http.*

interface ApiService {

    // The collected app and terminal logs in one body.
    @POST("logs")
    fun sendLogs(@Body logs: SpLog): Call<Void>

}
