/*
 * StatsRevenue is a revenue total and count over a time range, with bounds kept as strings. It
 * also holds a list of StatsRevenuePeriod items under the JSON key periods, which defaults to an
 * empty list.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class StatsRevenue(
    @SerializedName("start_date_time")
    var startDateTime: String,

    @SerializedName("end_date_time")
    var endDateTime: String,

    @SerializedName("total_count")
    var totalCount: Int = 0,

    @SerializedName("total_amount")
    var totalAmount: BigDecimal,

    @SerializedName("periods")
    var periods: List<StatsRevenuePeriod> = arrayListOf()
)
