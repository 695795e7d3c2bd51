/*
 * Retrofit calls that list stock, delete one product's stock at a site, and post a list of
 * available-stock updates for a site.
 */
package api.service

import app.model.Stock
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*

interface StockApi {

    @GET("stock")
    fun getStock(): Call<List<Stock>>

    @DELETE("sites/{siteId}/stock/{productId}")
    fun deleteStock(
        @Path("siteId") siteId: String,
        @Path("productId") productId: Int
    ): Call<ResponseBody>

    @POST("sites/{siteId}/stock/available")
    fun updateAvailableStock(@Path("siteId") siteId: String, @Body updates: List<Stock>): Call<ResponseBody>

}
