package app.model

import json.JsonField
import java.io.Serializable
import java.math.BigDecimal

data class StatsProducts(
    @JsonField("favorite_id")
    var favoriteId: Int = 0,

    @JsonField("name")
    var name: String,

    @JsonField("start_date_time")
    var startDateTime: String,

    @JsonField("end_date_time")
    var endDateTime: String,

    @JsonField("total_count")
    var totalCount: Int = 0,

    @JsonField("total_amount")
    var totalAmount: BigDecimal,

    @JsonField("total_unit_amount")
    var totalUnitAmount: BigDecimal,

    @JsonField("unit")
    var unit: String? = null,

    @JsonField("unit_base")
    var unitBase: BigDecimal? = null,

    @JsonField("uses_unit")
    var usesUnit: Boolean? = null
) : Serializable {

    /**
     * Scales the decimal total by 100 to get cents, for example 12.34 gives 1234.
     */
    val totalAmountCents: Long get() {
        return MoneyMath.multiplyToLong(100, totalAmount)
    }

    // an explicit flag wins; otherwise a unit name and a non-zero unit base are required
    val isUnitUsed: Boolean get() {
        val uses = usesUnit
        val unitName = unit
        val base = unitBase
        if (uses != null)
            return uses
        // BigDecimal equality is scale-sensitive, so a base of 0.00 does not equal ZERO and counts
        // as non-zero.
        return (unitName != null && !unitName.isBlank()) && base != null && base != BigDecimal.ZERO
    }
}
