/*
 * Retrofit endpoints that have the server e-mail order and order-group receipts, a proforma
 * preview and exports; none of them returns a body.
 */
package api.service

import app.request.ExportRequest
import app.request.PreviewRequest
import app.request.ReceiptRequest
import retrofit2.Call
import retrofit2.http.*

interface EmailApi {

    // The id here is a single order's id.
    @POST("email/order/{order_id}")
    fun sendOrderReceipt(@Path("order_id") orderId: Long, @Body request: ReceiptRequest): Call<Void>

    // The id is an order-group id here.
    @POST("email/order-group/{order_id}")
    fun sendOrderGroupReceipt(@Path("order_id") orderId: Long, @Body request: ReceiptRequest): Call<Void>

    @POST("email/proforma")
    fun sendProforma(@Body request: PreviewRequest): Call<Void>

    @POST("email/export")
    fun exportEmail(@Body request: ExportRequest): Call<Void>

}
