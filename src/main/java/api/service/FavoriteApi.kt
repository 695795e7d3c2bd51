/*
 * Retrofit endpoints for the account's products: list, add, update and delete them, reorder them
 * within a category, and set one VAT rate on all of them.
 */
package api.service

import app.api.response.IdResponse
import app.model.Product
import app.request.ReorderRequest
import app.request.VatChangeRequest
import retrofit2.Call
import retrofit2.http.*

interface FavoriteApi {

    @GET("favorites")
    fun getFavorites(): Call<List<Product>>

    // The server answers with the id and sequence it gave the new product.
    @POST("favorites")
    fun addFavorite(@Body product: Product): Call<IdResponse>

    // Unlike the other calls, the body comes first here and the id second in the parameter list.
    @PUT("favorites/{favorite_id}")
    fun updateFavorite(@Body product: Product, @Path("favorite_id") favoriteId: Int): Call<Void>

    // Answers with no body, so success shows only in the status.
    @DELETE("favorites/{favorite_id}")
    fun deleteFavorite(@Path("favorite_id") favoriteId: Int): Call<Void>

    // The product ids of one category in their new order; the answer holds the renumbered
    // products.
    @PUT("categories/{category_id}/favorites/sequence")
    fun reorderFavorites(@Path("category_id") categoryId: Int, @Body request: ReorderRequest): Call<List<Product>>

    // Sets one VAT percentage on every product; the answer is the whole updated product list.
    @PUT("favorites/vat")
    fun changeAllVat(@Body request: VatChangeRequest): Call<List<Product>>

}
