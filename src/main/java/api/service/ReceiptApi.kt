/*
 * Retrofit endpoints for receipts: a multipart preview built from layout fields and an optional
 * file part, a receipt fetch by order id, a proforma post with a request body, and a receipt fetch
 * for an order group. Every call returns a raw ResponseBody, and callers read its content
 * themselves.
 */
package api.service

import app.request.PreviewRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*

interface ReceiptApi {

    // The Accept value goes out as a request header. siteId and the unnamed file part may be null,
    // and Retrofit leaves a null part out of the body.
    @Multipart
    @POST("receipt/preview")
    fun previewReceipt(
        @Header("Accept") headers: String,
        @Part("style") style: RequestBody,
        @Part("postal_code") postalCode: RequestBody,
        @Part("street_and_house_number") streetAndHouseNumber: RequestBody,
        @Part("city") city: RequestBody,
        @Part("phone_number") phoneNumber: RequestBody,
        @Part("contact_email") contactEmail: RequestBody,
        @Part("kvk") kvk: RequestBody,
        @Part("btw") btw: RequestBody,
        @Part("free_text_top") freeTextTop: RequestBody,
        @Part("free_text_bottom") freeTextBottom: RequestBody,
        @Part("order_recipients") orderRecipients: RequestBody,
        @Part("siteId") siteId: RequestBody?,
        @Part part: MultipartBody.Part?
    ): Call<ResponseBody>

    @GET("receipt/{order_id}")
    fun shareReceipt(@Path("order_id") orderId: Long): Call<ResponseBody>

    @POST("proforma")
    fun shareProforma(@Body request: PreviewRequest): Call<ResponseBody?>

    @GET("order-group/{order_id}/receipt")
    fun getOrderGroupReceipt(@Path("order_id") orderId: Long): Call<ResponseBody>

}
