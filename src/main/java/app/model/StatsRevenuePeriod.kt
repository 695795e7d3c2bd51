package app.model

import java.math.BigDecimal
import s8.b_2

/**
 * Nested periods reuse this type, so a period can hold sub-periods of the same shape to any depth.
 */
data class StatsRevenuePeriod(
    @b_2("period")
    private val period: String,
    @b_2("type")
    private val type: String,
    @b_2("start_date_time")
    val startDateTime: String,
    @b_2("end_date_time")
    private val endDateTime: String,
    @b_2("total_count")
    val totalCount: Int,
    @b_2("total_amount")
    val totalAmount: BigDecimal,
    @b_2("periods")
    val periods: List<StatsRevenuePeriod>,
) {
    /**
     * Converts the decimal total at a factor of 100, e.g. 12.34 becomes 1234.
     */
    val totalAmountInCents: Long
        get() = MoneyMath.multiplyToLong(100, totalAmount)
}
