/*
 * Retrofit calls that create a support message from device information, which returns the stored
 * message, and later update that message by its id.
 */
package api.service

import app.model.DeviceInfo
import app.model.SupportMessage
import app.request.SupportMessageRequest
import retrofit2.Call
import retrofit2.http.*

interface SupportApi {

    @POST("supportmessage")
    fun sendSupportMessage(@Body message: DeviceInfo): Call<SupportMessage>

    @PUT("supportmessage/{message_id}")
    fun updateSupportMessage(
        @Path("message_id") messageId: Int,
        @Body message: SupportMessageRequest
    ): Call<Void>

}
