/*
 * Retrofit endpoints for ledgers, their events and their periods. They create, update and delete
 * ledgers, add events, list periods in a date range, read or close the open period, and export a
 * period.
 */
package api.service

import app.api.response.IdResponse
import app.model.Ledger
import app.model.LedgerEvent
import app.model.LedgerPeriod
import app.request.ExportRequest
import app.request.LedgerAddRequest
import app.request.LedgerCloseRequest
import retrofit2.Call
import retrofit2.http.*

interface LedgerApi {

    @GET("ledgers")
    fun getLedgers(): Call<List<Ledger>>

    // The answer holds the id the server gave the new ledger.
    @POST("ledgers")
    fun createLedger(@Body request: LedgerAddRequest): Call<IdResponse>

    @PUT("ledgers/{ledger_id}")
    fun updateLedger(@Path("ledger_id") ledgerId: Int, @Body request: LedgerAddRequest): Call<Void>

    @DELETE("ledgers/{ledger_id}")
    fun deleteLedger(@Path("ledger_id") ledgerId: Int): Call<Void>

    // The event goes into the ledger's open period.
    @POST("ledgers/{ledger_id}/events")
    fun createEvent(@Path("ledger_id") ledgerId: Int, @Body event: LedgerEvent): Call<IdResponse>

    // Both dates are sent as the strings given; their format is up to the caller.
    @GET("ledgers/{ledger_id}/periods")
    fun getPeriods(
        @Path("ledger_id") ledgerId: Int,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Call<List<LedgerPeriod>>

    @GET("ledgers/{ledger_id}/periods/open")
    fun getOpenPeriod(@Path("ledger_id") ledgerId: Int): Call<LedgerPeriod>

    // Closes the open period; the answer is the period that opens after it.
    @POST("ledgers/{ledger_id}/periods/close")
    fun closePeriod(@Path("ledger_id") ledgerId: Int, @Body request: LedgerCloseRequest): Call<LedgerPeriod>

    // Keyed by period id alone, with no ledger id in the path.
    @POST("ledgers/periods/{period_id}/export")
    fun exportPeriod(@Path("period_id") periodId: Int, @Body request: ExportRequest): Call<Void>

}
