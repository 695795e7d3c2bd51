/*
 * Handles the reply to a news request. A non-null body replaces NewsActions.newsItems with a
 * mutable copy and the caller gets SUCCESS. Errors and non-2xx responses are logged and reported
 * as FAILURE.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.NewsItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class NewsCallback(
    private val callback: (Outcome) -> Unit
) :
    Callback<List<NewsItem>> {



    /**
     * Transport errors land here and are logged with the fixed 500 text.
     */
    override fun onFailure(call: Call<List<NewsItem>>, t: Throwable) {
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "NEWS",
            "Get news items FAILED",
            "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }



    override fun onResponse(call: Call<List<NewsItem>>, response: Response<List<NewsItem>>) {
        if (response.isSuccessful) {
            val list = response.body()
            // A 2xx reply with a null body still reports SUCCESS while leaving the previous news
            // items in place.
            if (list != null) {
                NewsActions.newsItems = list.toMutableList()
            }
            ApplicationLogger.getInstance().onLogMessage(
                1,
                "NEWS",
                "Get news items SUCCESSFUL",
                ""
            )
            callback(Outcome.SUCCESS)
            return
        }
        ApplicationLogger.getInstance().onLogMessage(
            1,
            "NEWS",
            "Get news items FAILED",
            "Response code: " + response.raw().code
        )
        callback(Outcome.FAILURE)
    }
}
