/*
 * Turns the Retrofit reply for the API status into a plain lambda call. A successful reply passes
 * its Setting body on, or null when the body is empty. An HTTP error or a transport failure passes
 * null, and each case is logged.
 */
package app.remote

import app.logging.ApplicationLogger
import app.model.Setting
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiStatusCallback(val callback: (Setting?) -> Unit) : Callback<Setting> {

    override fun onResponse(call: Call<Setting>, response: Response<Setting>) {
        // An empty body on success also reaches the callback as null, so callers see it the same
        // way as a failure.
        if (response.isSuccessful) {
            response.body()?.let {
                callback(it)
            } ?: callback(null)
            ApplicationLogger.instance.onLogMessage(1, "API", "Get API status SUCCESFUL", "")
        } else {
            ApplicationLogger.instance.onLogMessage(1, "API", "Get API status FAILED", "Response code: ${response.code()}")
            callback(null)
        }
    }

    override fun onFailure(call: Call<Setting>, t: Throwable) {
        // No HTTP response exists on a transport failure, so the log records a fixed code of 500.
        ApplicationLogger.instance.onLogMessage(1, "API", "Get API status FAILED", "Response code: 500")
        callback(null)
    }
}
