package app.model

import java.math.BigDecimal
import s8.b_2

/**
 * Price with VAT amounts and the bases they apply to, split into regular, low and zero rates.
 */
data class SalePrice(
    @b_2("amount") var amount: BigDecimal,
    @b_2("vat_regular") var vatRegular: BigDecimal,
    @b_2("vat_low") var vatLow: BigDecimal,
    @b_2("vat_zero") var vatZero: BigDecimal,
    @b_2("vat_regular_base") var vatRegularBase: BigDecimal,
    @b_2("vat_low_base") var vatLowBase: BigDecimal,
    @b_2("vat_zero_base") var vatZeroBase: BigDecimal

) {
    fun getAmountInCents(): Long {
        // Converts the decimal amount to whole cents, e.g. 12.34 becomes 1234.
        return MoneyMath.multiplyToLong(100, amount)
    }
}
