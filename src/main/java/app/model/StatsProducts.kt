/*
 * StatsProducts is one product statistics row over a time range, with count, total amount and
 * total unit amount, plus optional unit data. The class is Serializable, so it can be passed as a
 * Java-serialized value. Two derived getters turn the total into whole cents and decide whether
 * unit data applies.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class StatsProducts(
    @SerializedName("favorite_id")
    var favoriteId: Int = 0,

    @SerializedName("name")
    var name: String,

    @SerializedName("start_date_time")
    var startDateTime: String,

    @SerializedName("end_date_time")
    var endDateTime: String,

    @SerializedName("total_count")
    var totalCount: Int = 0,

    @SerializedName("total_amount")
    var totalAmount: BigDecimal,

    @SerializedName("total_unit_amount")
    var totalUnitAmount: BigDecimal,

    @SerializedName("unit")
    var unit: String? = null,

    @SerializedName("unit_base")
    var unitBase: BigDecimal? = null,

    @SerializedName("uses_unit")
    var usesUnit: Boolean? = null
) : Serializable {

    /**
     * Passes 100 and totalAmount to MoneyMath.multiplyToLong; how fractional cents are handled is
     * decided there.
     */
    val totalAmountCents: Long get() {
        return MoneyMath.multiplyToLong(100, totalAmount)
    }

    // an explicit flag wins; otherwise a unit name and a non-zero unit base are required
    val isUnitUsed: Boolean get() {
        // The fields are copied into locals first so Kotlin can smart-cast these mutable nullable
        // properties. Example: usesUnit null, unit "kg", unitBase 1 gives true.
        val uses = usesUnit
        val unitName = unit
        val base = unitBase
        if (uses != null)
            return uses
        return (unitName != null && !unitName.isBlank()) && base != null && base != BigDecimal.ZERO
    }
}
