/*
 * Handles a fetched order. Its body is converted with toOrder into OrdersManager.pendingOrder, and
 * the raw DTO is handed to the callback.
 */
package app.remote

import app.logging.ApplicationLogger
import app.model.OrderDto
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetOrderCallback(val callback: (OrderDto?) -> Unit) : Callback<OrderDto> {

    override fun onResponse(call: Call<OrderDto>, response: Response<OrderDto>) {
        // Error codes also arrive here; their body is null, so pendingOrder is cleared to null and
        // the callback gets null.
        OrdersManager.pendingOrder = response.body()?.let {
            it.toOrder()
        }
        ApplicationLogger.instance.onLogMessage(1, "ORDER", "Get order SUCCESSFUL", "")
        callback(response.body())
    }

    /**
     * A transport failure leaves pendingOrder as it was.
     */
    override fun onFailure(call: Call<OrderDto>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "ORDER", "Get order FAILED", "Response code: 500")
        callback(null)
    }
}
