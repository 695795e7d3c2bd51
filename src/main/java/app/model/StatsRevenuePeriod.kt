/*
 * Models revenue for one period from JSON, nesting sub-periods as the same type so the periods
 * form a tree.
 */
package app.model

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class StatsRevenuePeriod(
    @SerializedName("period")
    private val period: String,
    @SerializedName("type")
    private val type: String,
    @SerializedName("start_date_time")
    val startDateTime: String,
    @SerializedName("end_date_time")
    private val endDateTime: String,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("total_amount")
    val totalAmount: BigDecimal,
    @SerializedName("periods")
    val periods: List<StatsRevenuePeriod>,
) {
    /**
     * Recomputed on every read: totalAmount scaled by 100 through MoneyMath.
     */
    val totalAmountInCents: Long
        get() = MoneyMath.multiplyToLong(100, totalAmount)
}
