/*
 * Retrofit endpoints to fetch an image by id, upload one as a multipart form, and search the image
 * library page by page. The companion wraps the search for callers that want a callback.
 */
package api.service

import app.model.Image
import app.remote.SearchImageCallback
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.*

interface ImageApi {

    @GET("image/{image_id}")
    fun getImage(@Path("image_id") imageId: Int): Call<Image>

    // The file part carries its own name; the site id travels as a separate form part.
    @Multipart
    @POST("image")
    fun uploadImage(@Part file: MultipartBody.Part, @Part("site_id") siteId: RequestBody): Call<Image>

    // Pages are numbered from 1.
    @GET("image/search")
    fun searchImages(@Query("query") term: String, @Query("page") page: Int): Call<List<Image>>

    companion object {
        /**
         * Searches the image library one page at a time; the callback gets null when nothing
         * arrived.
         */
        fun searchImages(term: String, page: Int, callback: (List<Image>?) -> Unit) {
            // Makes a fresh authenticated client on the backend host each time, through
            // createClient's defaults.
            Api.createClient().create(ImageApi::class.java)
                .searchImages(term, page)
                .enqueue(SearchImageCallback(callback))
        }
    }

}
