package app.model

import s8.b_2

data class OrderDto constructor(
    @b_2("order") val order: Order
) {
    fun toOrder(): Order = order

    override fun toString(): String {
        // Prints under the label OrderResponse, not the class name.
        return "OrderResponse(order=$order)"
    }
}
