/*
 * Holds the shared cache of news items and sends the news calls to the server, changing the cache
 * only after a successful reply. Each call builds a new client and NewsApi, enqueues the request
 * and reports the result through the caller's Outcome lambda. The mark-read calls set the read
 * flag on cached items, while fetchNews hands its reply to NewsCallback. A failed or non-success
 * reply leaves the cache as it was.
 */
package app.remote

import api.service.Api
import api.service.NewsApi
import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.NewsItem
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * NewsActions — keeps the cached news items and marks them as read.
 */
object NewsActions {

    /**
     * The cache that findNewsItem searches, which the mark-read callbacks and NewsUnreadCallback
     * change through it.
     */
    var newsItems: MutableList<NewsItem> = arrayListOf()

    val instance: NewsActions
        get() = this

    /**
     * Returns the cached object itself (the first one with that id), or null if none matches, so
     * setting read on the result changes the cache.
     */
    fun findNewsItem(id: Long): NewsItem? = newsItems.firstOrNull { it.id == id }

    fun markAllNewsRead(callback: (Outcome) -> Unit) {
        ApplicationLogger.log(1, "NEWS", "Marking all news items as read...", "")
        Api.createClient().create(NewsApi::class.java).markAllNewsRead().enqueue(
            object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    ApplicationLogger.log(1, "NEWS", "Marking all news items as read FAILED", "Response code: 500")
                    callback(Outcome.FAILURE)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        // Marks every cached item, so with an empty cache this still reports
                        // SUCCESS and nothing changes.
                        newsItems.forEach { it.read = true }
                        callback(Outcome.SUCCESS)
                    } else {
                        ApplicationLogger.log(
                            1,
                            "NEWS",
                            "Marking all news items as read FAILED",
                            "Response code: ${response.code()}"
                        )
                        callback(Outcome.FAILURE)
                    }
                }
            }
        )
    }

    fun markNewsRead(newsId: Long, callback: (Outcome) -> Unit) {
        ApplicationLogger.log(1, "NEWS", "Marking news item as read ${newsId}...", "")
        Api.createClient().create(NewsApi::class.java).markNewsRead(newsId).enqueue(
            object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    ApplicationLogger.log(
                        1,
                        "NEWS",
                        "Marking news item as read ${newsId} FAILED",
                        "Response code: 500"
                    )
                    callback(Outcome.FAILURE)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        // If the id is not cached, the ?. call skips the update and SUCCESS is
                        // still reported.
                        findNewsItem(newsId)?.read = true
                        callback(Outcome.SUCCESS)
                    } else {
                        ApplicationLogger.log(
                            1,
                            "NEWS",
                            "Marking news item as read ${newsId} FAILED",
                            "Response code: ${response.code()}"
                        )
                        callback(Outcome.FAILURE)
                    }
                }
            }
        )
    }

    /**
     * Loads the news items; NewsCallback keeps them in newsItems.
     */
    fun fetchNews(callback: (Outcome) -> Unit) {
        ApplicationLogger.log(1, "NEWS", "Getting news...", "")
        // Returns as soon as the request is queued, and the lambda runs later, once NewsCallback
        // handles the reply.
        Api.createClient().create(NewsApi::class.java).getNews().enqueue(NewsCallback(callback))
    }
}
