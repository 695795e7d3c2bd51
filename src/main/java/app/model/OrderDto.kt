/*
 * Gson-mapped envelope around one Order read from the "order" key; toOrder returns that same
 * instance.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class OrderDto constructor(
    @SerializedName("order") val order: Order
) {
    fun toOrder(): Order = order

    override fun toString(): String {
        return "OrderResponse(order=$order)"
    }
}
