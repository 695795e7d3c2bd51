/*
 * Handles the answer to a request for a list of VatRate2 items. On success it replaces
 * AppState.products with a mutable copy of the body. A transport error or non-2xx status logs
 * under the "API" tag and reports FAILURE without changing AppState.products.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.VatRate2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports only success or failure; the fetched API sessions go to AppState.products, not to the
 * callback.
 */
class SessionsCallback(private val callback: (Outcome) -> Unit) : Callback<List<VatRate2>> {

    override fun onFailure(call: Call<List<VatRate2>>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1, "API",
            "Get sessions FAILED", "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }

    override fun onResponse(call: Call<List<VatRate2>>, response: Response<List<VatRate2>>) {
        if (!response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(
                1, "API",
                "Get sessions FAILED", "Response code: ${response.code()}"
            )
            callback(Outcome.FAILURE)
            return
        }

        // A null body keeps the previous list and still reports SUCCESS, while an empty list
        // replaces it with an empty one.
        response.body()?.let {
            AppState.products = it.toMutableList()
        }

        ApplicationLogger.instance.onLogMessage(
            1, "API",
            "Get sessions SUCCESSFUL", ""
        )
        callback(Outcome.SUCCESS)
    }
}
