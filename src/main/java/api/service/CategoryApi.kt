/*
 * Retrofit endpoints to list, add, update, delete and reorder the account's product categories;
 * updates and deletes answer with no body.
 */
package api.service

import app.api.response.IdResponse
import app.model.Category
import app.request.ReorderRequest
import retrofit2.Call
import retrofit2.http.*

interface CategoryApi {

    // The full category list comes in one answer, with no paging.
    @GET("categories")
    fun getCategories(): Call<List<Category>>

    // The server answers with the id and sequence it gave the new category.
    @POST("categories")
    fun addCategory(@Body category: Category): Call<IdResponse?>

    // The path id picks the category; its new fields travel in the body.
    @PUT("categories/{category_id}")
    fun updateCategory(@Path("category_id") categoryId: Int, @Body category: Category): Call<Void>

    // With delete_products the category's products go too; otherwise they stay uncategorised.
    @DELETE("categories/{category_id}")
    fun deleteCategory(@Path("category_id") categoryId: Int, @Query("delete_products") deleteProducts: Boolean): Call<Void>

    // The whole id list in its new order; the server answers with the renumbered categories.
    @PUT("categories/sequence")
    fun reorderCategories(@Body request: ReorderRequest): Call<List<Category>>

}
