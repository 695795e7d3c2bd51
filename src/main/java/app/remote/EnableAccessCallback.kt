/*
 * Reports through Outcome whether an enable-access call succeeded, logging under the "API" tag.
 * The response is typed as ApiRequest, but its body is never read, so only the HTTP status
 * matters. A 2xx code gives SUCCESS; any other code or a transport error gives FAILURE. No local
 * state changes.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.request.ApiRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnableAccessCallback(private val callback: (Outcome) -> Unit) : Callback<ApiRequest> {
    override fun onFailure(call: Call<ApiRequest>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1, "API", "Enable access FAILED",
            "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }

    override fun onResponse(call: Call<ApiRequest>, response: Response<ApiRequest>) {
        if (!response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(
                1, "API", "Enable access FAILED",
                "Response code: ${response.code()}"
            )
            callback(Outcome.FAILURE)
            return
        }

        ApplicationLogger.instance.onLogMessage(
            1, "API", "Enable access SUCCESSFUL",
            ""
        )
        callback(Outcome.SUCCESS)
    }
}
