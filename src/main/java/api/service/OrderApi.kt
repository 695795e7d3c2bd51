/*
 * Retrofit endpoints to create and fetch single orders, list orders over a date range, total them
 * per day and search them by reference. The list, totals and search calls share the same optional
 * site, terminal, ledger and payment-method filters.
 */
package api.service

import app.api.response.OrderResultResponse
import app.model.Order
import app.model.OrderDto
import app.model.Revenue
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*

interface OrderApi {

    // The whole order goes in the body; the answer type is OrderResultResponse, not the order
    // itself.
    @POST("order")
    fun createOrder(@Body order: Order): Call<OrderResultResponse>

    // Reads one order by id, answered in the OrderDto shape that the list call also uses.
    @GET("order/{order_id}")
    fun getOrder(@Path("order_id") orderId: Long): Call<OrderDto>

    // A null query value leaves that parameter out, so a null filter does not narrow the list.
    @GET("orders")
    fun getOrders(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("site_id") siteId: String?,
        @Query("terminal_id") terminalId: String?,
        @Query("ledger_id") ledgerId: String?,
        @Query("payment_method") paymentMethod: String?
    ): Call<List<OrderDto>>

    // One Revenue per day of the range, with the same filters as getOrders.
    @GET("orders/totals")
    fun getOrderTotals(
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("site_id") siteId: String?,
        @Query("terminal_id") terminalId: String?,
        @Query("ledger_id") ledgerId: String?,
        @Query("payment_method") paymentMethod: String?
    ): Call<List<Revenue>>

    // The answer mixes orders and order groups, each tagged by "response_type", so it is read as
    // raw JSON by the caller.
    @GET("orders/search")
    fun searchOrders(
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("reference") reference: String,
        @Query("site_id") siteId: String?,
        @Query("terminal_id") terminalId: String?,
        @Query("ledger_id") ledgerId: String?,
        @Query("payment_method") paymentMethod: String?
    ): Call<ResponseBody?>

}
