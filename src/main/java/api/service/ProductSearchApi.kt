/*
 * Declares the Retrofit GET for product search, which sends the search type and query text as URL
 * query parameters.
 */
package api.service

import app.model.ProductInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ProductSearchApi {

    @GET("search/product")
    fun searchProducts(
        @Query("search_type") search_type: String,
        @Query("query") query: String
    ): Call<List<ProductInfo>>

}
