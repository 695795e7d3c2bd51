/*
 * Retrofit endpoints for order groups: list the open ones, read, create, update and delete one,
 * rename it, and create an order inside it.
 */
package api.service

import app.api.response.OrderResultResponse
import app.model.Order
import app.model.OrderGroup
import app.request.OrderGroupNameRequest
import retrofit2.Call
import retrofit2.http.*

interface OrderGroupApi {

    // Takes no parameters; the server picks which groups count as open.
    @GET("order-group")
    fun getOpenOrderGroups(): Call<List<OrderGroup>>

    @GET("order-group/{order_group_id}")
    fun getOrderGroup(@Path("order_group_id") orderGroupId: Long): Call<OrderGroup>

    // The answer is the group as the server stored it.
    @POST("order-group")
    fun createOrderGroup(@Body orderGroup: OrderGroup): Call<OrderGroup>

    @PUT("order-group/{order_group_id}")
    fun updateOrderGroup(@Path("order_group_id") orderGroupId: Long, @Body orderGroup: OrderGroup): Call<Void>

    // Answers with no body, like update.
    @DELETE("order-group/{order_group_id}")
    fun deleteOrderGroup(@Path("order_group_id") orderGroupId: Long): Call<Void>

    // Only the reference (the group's name) is sent.
    @PUT("order-group/{order_group_id}/reference")
    fun changeOrderGroupName(@Path("order_group_id") orderGroupId: Long, @Body request: OrderGroupNameRequest): Call<Void>

    // Pays (part of) the group: the order is created inside the group.
    @POST("order-group/{order_group_id}/order")
    fun createOrder(@Path("order_group_id") orderGroupId: Long, @Body order: Order): Call<OrderResultResponse>

}
