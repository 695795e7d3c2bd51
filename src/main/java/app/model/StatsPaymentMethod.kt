/*
 * StatsPaymentMethod is one statistics row for a payment method over a time range. The range
 * bounds are kept as unparsed strings, the total as BigDecimal, and the count defaults to 0.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class StatsPaymentMethod(

    @SerializedName("start_date_time")
    var startDateTime: String,

    @SerializedName("end_date_time")
    var endDateTime: String,

    @SerializedName("total_count")
    var totalCount: Int = 0,

    @SerializedName("total_amount")
    var totalAmount: BigDecimal,

    @SerializedName("payment_method")
    var paymentMethod: String,

    @SerializedName("payment_method_name")
    var paymentMethodName: String
)
