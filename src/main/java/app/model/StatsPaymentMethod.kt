package app.model

import json.JsonField
import java.math.BigDecimal

/**
 * Payment-method totals for one time range; the total count defaults to zero when absent.
 */
data class StatsPaymentMethod(

    @JsonField("start_date_time")
    var startDateTime: String,

    @JsonField("end_date_time")
    var endDateTime: String,

    @JsonField("total_count")
    var totalCount: Int = 0,

    @JsonField("total_amount")
    var totalAmount: BigDecimal,

    @JsonField("payment_method")
    var paymentMethod: String,

    @JsonField("payment_method_name")
    var paymentMethodName: String
)
