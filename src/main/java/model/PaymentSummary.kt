/*
 * Holds one payment type's day totals as parsed by Gson, whose SerializedName is imported here as
 * JsonField. Every parameter has a default, so Kotlin also generates a no-argument constructor,
 * and a member missing from the JSON keeps its empty or zero value.
 */
package model

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as JsonField

/**
 * The day's payments of one type (CASH, PIN, DEBITCARD, CREDITCARD, IDEAL...): how many, their
 * total, and the amounts per VAT rate with and without VAT.
 */
data class PaymentSummary(
    @JsonField("type") val type: String = "",
    @JsonField("count") val count: Int = 0,
    @JsonField("total") val total: BigDecimal = BigDecimal.ZERO,
    @JsonField("amounts") val amounts: VatAmounts = VatAmounts()
) {
    /**
     * Has the same all-default shape, so a missing "amounts" object or missing rate members become
     * zeros.
     */
    data class VatAmounts(
        @JsonField("zero_inclusive") val zeroInclusive: BigDecimal = BigDecimal.ZERO,
        @JsonField("zero_exclusive") val zeroExclusive: BigDecimal = BigDecimal.ZERO,
        @JsonField("low_inclusive") val lowInclusive: BigDecimal = BigDecimal.ZERO,
        @JsonField("low_exclusive") val lowExclusive: BigDecimal = BigDecimal.ZERO,
        @JsonField("regular_inclusive") val regularInclusive: BigDecimal = BigDecimal.ZERO,
        @JsonField("regular_exclusive") val regularExclusive: BigDecimal = BigDecimal.ZERO
    )
}
