package app.remote

import app.logging.ApplicationLogger
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Stores the returned feature list in ItemListHolder. Nothing is reported back to a caller.
 */
class FeaturesCallback: Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if(check(call, response))            {
            val b = response.body()
            // The cast is unchecked, so a non-list body fails here. A null body keeps the old
            // items.
            if (b!= null) ItemListHolder.items = b as List<Any>
            ApplicationLogger.instance.onLogMessage(1, "FEATURES", "Get features SUCCESSFUL", "")
        }
        else {
            EventLogHelper.logEvent(
                response.code(), "Response code: ", ApplicationLogger.instance,
                1, "FEATURES", "Get features FAILED"
            )
        }
    }
    override fun onFailure(call: Call<Any>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "FEATURES", "Get features FAILED", "Response code: ${HttpURLConnection.HTTP_INTERNAL_ERROR}")
    }
}
