/*
 * Reports through Outcome whether a disable-access call succeeded, logging under the "API" tag.
 * The response has no body, so only its HTTP status decides, and no local state changes.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DisableAccessCallback(private val callback: (Outcome) -> Unit) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1, "API", "Disable access FAILED",
            "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {

        // isSuccessful is true for codes 200 to 299, so e.g. 204 counts as success and 403 as
        // failure.
        if (!response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(
                1, "API", "Disable access FAILED",
                "Response code: ${response.code()}"
            )
            callback(Outcome.FAILURE)
            return
        }

        ApplicationLogger.instance.onLogMessage(
            1, "API", "Disable access SUCCESSFUL",
            ""
        )
        callback(Outcome.SUCCESS)
    }
}
