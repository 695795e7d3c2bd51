/*
 * Passes a fetched Image to the caller, or null when the request fails outright.
 */
package app.remote

import app.logging.ApplicationLogger
import app.model.Image
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ImageCallback(
    private val callback: (Image?) -> Unit
) : Callback<Image> {
    public override fun onFailure(call: Call<Image>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "IMAGE", "Get image FAILED, Response code: 500", "")
        callback(null)
    }

    public override fun onResponse(call: Call<Image>, response: Response<Image>) {
        // No status check here: for a non-2xx response Retrofit's body() is null, so the caller
        // receives null just as on failure.
        ApplicationLogger.instance.onLogMessage(1, "IMAGE", "Get image SUCCESSFUL", "")
        callback(response.body())
    }
}
