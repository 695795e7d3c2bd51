/*
 * Stores the feature list from a features request in ItemListHolder.features and logs the result
 * under the FEATURES tag. There is no caller callback, so callers see the outcome only through the
 * shared holder. A response that check rejects is logged with its code through EventLogHelper. A
 * transport failure is logged with code 500. Neither case clears the stored features.
 */
package app.remote

import app.logging.ApplicationLogger
import app.model.Feature
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeaturesCallback: Callback<List<Feature>> {
    override fun onResponse(call: Call<List<Feature>>, response: Response<List<Feature>>) {
        if(check(call, response))            {
            val b = response.body()
            // A null body keeps the old
            // items.
            if (b!= null) ItemListHolder.features = b
            ApplicationLogger.instance.onLogMessage(1, "FEATURES", "Get features SUCCESSFUL", "")
        }
        else {
            EventLogHelper.logEvent(
                response.code(), "Response code: ", ApplicationLogger.instance,
                1, "FEATURES", "Get features FAILED"
            )
        }
    }
    override fun onFailure(call: Call<List<Feature>>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "FEATURES", "Get features FAILED", "Response code: ${HttpURLConnection.HTTP_INTERNAL_ERROR}")
    }
}
