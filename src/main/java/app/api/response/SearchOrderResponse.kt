/*
 * Search result with a type string and nullable order and order-group slots.
 */
package app.api.response

import app.model.Order
import app.model.OrderGroup

data class SearchOrderResponse(
    var responseType: String = "",
    var order: Order? = null,
    var orderGroup: OrderGroup? = null
)
