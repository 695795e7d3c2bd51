/*
 * Handles the reply to an OTP request. On HTTP success the returned ApiRequest body becomes
 * AppState.settings and SUCCESS is reported. Error codes and transport failures are logged and
 * report FAILURE.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.request.ApiRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenerateOtpCallback(val callback: (Outcome) -> Unit) : Callback<ApiRequest> {

    override fun onResponse(call: Call<ApiRequest>, response: Response<ApiRequest>) {
        if (response.isSuccessful) {
            response.body()?.let {
                // An empty body skips this store but still reports SUCCESS, so the earlier
                // AppState.settings stays in place.
                AppState.settings = it
            }
            ApplicationLogger.instance.onLogMessage(1, "API", "Generate OTP SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(1, "API", "Generate OTP FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE)
        }
    }

    override fun onFailure(call: Call<ApiRequest>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "API", "Generate OTP FAILED", "Response code: 500")
        callback(Outcome.FAILURE)
    }
}
