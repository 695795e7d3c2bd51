package app.model

import s8.b_2

internal data class OrderDto constructor(
    @b_2("order") val order: Order
) {
    override fun toString(): String {
        // Prints under the label OrderResponse, not the class name.
        return "OrderResponse(order=$order)"
    }
}
