/*
 * Retrofit endpoints to list news items and to mark one or all of them read, or one of them
 * unread; the mark calls answer with a raw body.
 */
package api.service

import app.model.NewsItem
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*

interface NewsApi {

    @GET("news")
    fun getNews(): Call<List<NewsItem>>

    @PUT("news/read")
    fun markAllNewsRead(): Call<ResponseBody>

    @PUT("news/{news_id}/read")
    fun markNewsRead(@Path("news_id") newsId: Long): Call<ResponseBody>

    @PUT("news/{news_id}/unread")
    fun markNewsUnread(@Path("news_id") newsId: Long): Call<ResponseBody>

}
