/*
 * Turns the credentials reply into a lambda call. The ApiRequest body is handed over on success.
 * Null is handed over for an empty body, an HTTP error or a transport failure, so a null result
 * cannot tell these cases apart.
 */
package app.remote

import app.logging.ApplicationLogger
import app.request.ApiRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetCredentialsCallback(val callback: (ApiRequest?) -> Unit) : Callback<ApiRequest> {

    override fun onResponse(call: Call<ApiRequest>, response: Response<ApiRequest>) {
        if (response.isSuccessful) {
            response.body()?.let {
                callback(it)
            } ?: callback(null)
            ApplicationLogger.instance.onLogMessage(1, "API", "Get credentials SUCCESSFUL", "")
        } else {
            ApplicationLogger.instance.onLogMessage(1, "API", "Get credentials FAILED", "Response code: ${response.code()}")
            callback(null)
        }
    }

    /**
     * There is no response here, so the logged code is a fixed 500.
     */
    override fun onFailure(call: Call<ApiRequest>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "API", "Get credentials FAILED", "Response code: 500")
        callback(null)
    }
}
