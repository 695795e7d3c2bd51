/*
 * Passes payment-method statistics straight to the caller instead of storing them. A 2xx response
 * hands over response.body(), and any error or non-2xx response hands over null after logging.
 */
package app.remote

import app.logging.ApplicationLogger
import app.model.StatsPaymentMethod
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PaymentMethodStatsCallback(
    private val callback: (List<StatsPaymentMethod>?) -> Unit
) : Callback<List<StatsPaymentMethod>> {



    /**
     * Called for transport errors; it logs the fixed 500 text.
     */
    override fun onFailure(call: Call<List<StatsPaymentMethod>>, t: Throwable) {
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "PAYMENT_METHOD_STATS",
            "Get payment method stats FAILED",
            "Response code: 500"
        )
        callback(null)
    }


    override fun onResponse(
        call: Call<List<StatsPaymentMethod>>,
        response: Response<List<StatsPaymentMethod>>
    ) {
        if (response.isSuccessful) {
            ApplicationLogger.getInstance().onLogMessage(
                1,
                "PAYMENT_METHOD_STATS",
                "Get payment method stats SUCCESSFULL",
                ""
            )
            // body() can itself be null on a 2xx reply, so the caller cannot tell a bodiless
            // success from a failure by the argument alone.
            callback(response.body())
        } else {
            ApplicationLogger.getInstance().onLogMessage(
                1,
                "PAYMENT_METHOD_STATS",
                "Get payment method stats FAILED",
                "Response code: ${response.raw().code}"
            )
            callback(null)
        }
    }
}
