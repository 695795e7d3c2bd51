/*
 * Passes the revenue statistics reply to the caller: the parsed body on an HTTP success, and null
 * otherwise. A null result therefore covers both a failed request and an error code.
 */
package app.remote

import app.logging.ApplicationLogger
import app.model.StatsRevenue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RevenueStatsCallback(
    val callback: (StatsRevenue?) -> Unit
) : Callback<StatsRevenue> {

    override fun onResponse(call: Call<StatsRevenue>, response: Response<StatsRevenue>) {
        if (response.isSuccessful) {
            ApplicationLogger.log(1, "REVENUE_STATS", "Get revenue stats SUCCESSFULL", "")
            // body() can be null even on a success, so callers must handle null after a successful
            // log as well.
            callback(response.body())
        } else {
            ApplicationLogger.log(
                1,
                "REVENUE_STATS",
                "Get revenue stats FAILED",
                "Response code: ${response.code()}"
            )
            callback(null)
        }
    }

    override fun onFailure(call: Call<StatsRevenue>, t: Throwable) {
        ApplicationLogger.log(1, "REVENUE_STATS", "Get revenue stats FAILED", "Response code: 500")
        callback(null)
    }
}
