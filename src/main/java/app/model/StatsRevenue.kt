package app.model

import json.JsonField
import java.math.BigDecimal

/**
 * A revenue summary for one time range; the per-period breakdown defaults to an empty list.
 */
data class StatsRevenue(
    @JsonField("start_date_time")
    var startDateTime: String,

    @JsonField("end_date_time")
    var endDateTime: String,

    @JsonField("total_count")
    var totalCount: Int = 0,

    @JsonField("total_amount")
    var totalAmount: BigDecimal,

    @JsonField("periods")
    var periods: List<StatsRevenuePeriod> = arrayListOf()
)
