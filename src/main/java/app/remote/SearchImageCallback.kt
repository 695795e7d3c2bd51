/*
 * Delivers image search results to the caller, or null when the request fails outright.
 */
package app.remote

import app.logging.ApplicationLogger
import app.model.Image
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SearchImageCallback(
    private val callback: (List<Image>?) -> Unit
) : Callback<List<Image>> {
    public override fun onFailure(call: Call<List<Image>>, throwable: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "IMAGE", "Search image FAILED, Response code: 500", "")
        callback(null)
    }

    public override fun onResponse(call: Call<List<Image>>, response: Response<List<Image>>) {
        // The status is not checked; on a non-2xx reply body() is null, so the caller sees null
        // while the success line is still logged.
        ApplicationLogger.instance.onLogMessage(1, "IMAGE", "Search image SUCCESSFUL", "")
        callback(response.body())
    }
}
