/*
 * Gson-mapped VAT totals for the regular, low and zero rates, each paired with its base amount,
 * all held as BigDecimal for exact decimal sums.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

internal data class VatValues constructor(
    @SerializedName("vat_regular")
    val vatRegular: BigDecimal,
    @SerializedName("vat_low")
    val vatLow: BigDecimal,
    @SerializedName("vat_zero")
    val vatZero: BigDecimal,
    @SerializedName("vat_regular_base")
    val vatRegularBase: BigDecimal,
    @SerializedName("vat_low_base")
    val vatLowBase: BigDecimal,
    @SerializedName("vat_zero_base")
    val vatZeroBase: BigDecimal
)
