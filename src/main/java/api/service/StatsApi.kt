/*
 * Retrofit queries for payment-method, revenue and product statistics over a date range given as
 * start and end strings. The two list endpoints also take a limit, a sort field and a sort
 * direction. Revenue takes a period and a type instead. Retrofit sends each argument as a query
 * parameter in string form, so an Int limit of 10 goes out as "10".
 */
package api.service

import app.model.StatsPaymentMethod
import app.model.StatsProducts
import app.model.StatsRevenue
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface StatsApi {

    @GET("stats/payments")
    fun getPayments(
        @Query("start_date") startDateTime: String,
        @Query("end_date") endDateTime: String,
        @Query("limit") limit: Int,
        @Query("sort_by") sortByField: String,
        @Query("sort_direction") sortDirection: String,
    ): Call<List<StatsPaymentMethod>>

    @GET("stats/revenue")
    fun getRevenue(
        @Query("start_date") startDateTime: String,
        @Query("end_date") endDateTime: String,
        @Query("period") period: String,
        @Query("type") type: String,
    ): Call<StatsRevenue>

    @GET("stats/products")
    fun getProductStats(
        @Query("start_date") startDateTime: String,
        @Query("end_date") endDateTime: String,
        @Query("limit") limit: Int,
        @Query("sort_by") sortBy: String,
        @Query("sort_direction") sortDirection: String
    ): Call<List<StatsProducts>>

}
