/*
 * Passes product statistics straight to the caller without storing them. A 2xx response delivers
 * response.body(), and errors or non-2xx responses deliver null after being logged.
 */
package app.remote

import app.logging.ApplicationLogger
import app.model.StatsProducts
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ProductStatsCallback(
    private val callback: (List<StatsProducts>?) -> Unit
) : Callback<List<StatsProducts>?> {



    /**
     * Transport errors arrive here; the 500 in the log is fixed text.
     */
    override fun onFailure(call: Call<List<StatsProducts>?>, t: Throwable) {
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "PRODUCTS_STATS",
            "Get products stats FAILED",
            "Response code: 500"
        )
        callback(null)
    }



    override fun onResponse(
        call: Call<List<StatsProducts>?>,
        response: Response<List<StatsProducts>?>
    ) {
        if (response.isSuccessful) {
            ApplicationLogger.getInstance().onLogMessage(
                1,
                "PRODUCTS_STATS",
                "Get products stats SUCCESSFULL",
                ""
            )
            // body() may be null even for a 2xx reply, so null can reach the caller on both the
            // success and the failure paths.
            callback(response.body())
        } else {
            ApplicationLogger.getInstance().onLogMessage(
                1,
                "PRODUCTS_STATS",
                "Get products stats FAILED",
                "Response code: ${response.raw().code}"
            )
            callback(null)
        }
    }
}
