package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * NewsUnreadCallback — handles the result of marking a news item as unread.
 *
 * On success: flips the cached NewsItem's read flag back to false.
 * On failure: reports Outcome.FAILURE to the caller.
 */
class NewsUnreadCallback(
    val newsId: Long,
    val callback: (Outcome) -> Unit
) : Callback<ResponseBody> {

    /**
     * An id absent from the cache still yields SUCCESS; only the server state changes.
     */
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            NewsActions.findNewsItem(newsId)?.read = false
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.log(
                1,
                "NEWS",
                "Marking news item as unread $newsId FAILED",
                "Response code: ${response.code()}"
            )
            callback(Outcome.FAILURE)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // 500 is a fixed label here; a transport failure has no response code.
        ApplicationLogger.log(1, "NEWS", "Marking news item as unread $newsId FAILED", "Response code: 500")
        callback(Outcome.FAILURE)
    }
}
