/*
 * Holds a sale amount with VAT amounts and VAT bases for regular, low and zero rates, all as
 * BigDecimal.
 */
package app.model

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class SalePrice(
    @SerializedName("amount") var amount: BigDecimal,
    @SerializedName("vat_regular") var vatRegular: BigDecimal,
    @SerializedName("vat_low") var vatLow: BigDecimal,
    @SerializedName("vat_zero") var vatZero: BigDecimal,
    @SerializedName("vat_regular_base") var vatRegularBase: BigDecimal,
    @SerializedName("vat_low_base") var vatLowBase: BigDecimal,
    @SerializedName("vat_zero_base") var vatZeroBase: BigDecimal

) {
    /**
     * Passes factor 100 and the amount to MoneyMath.multiplyToLong; for 12.34 the product is 1234.
     */
    fun getAmountInCents(): Long {
        return MoneyMath.multiplyToLong(100, amount)
    }
}
