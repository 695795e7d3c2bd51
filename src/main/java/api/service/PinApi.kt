package api.service

import app.request.SetPinRequest
import retrofit2.Call
import retrofit2.http.*

interface PinApi {

    // The current pin travels in the body too (null when a first pin is set).
    @PUT("account/pin")
    fun setPin(@Body request: SetPinRequest): Call<Void?>

}
