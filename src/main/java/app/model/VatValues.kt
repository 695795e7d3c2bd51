package app.model

import s8.b_2
import java.math.BigDecimal

/**
 * VAT amount and base amount for each of the regular, low and zero rates.
 */
internal data class VatValues constructor(
    @b_2("vat_regular")
    val vatRegular: BigDecimal,
    @b_2("vat_low")
    val vatLow: BigDecimal,
    @b_2("vat_zero")
    val vatZero: BigDecimal,
    @b_2("vat_regular_base")
    val vatRegularBase: BigDecimal,
    @b_2("vat_low_base")
    val vatLowBase: BigDecimal,
    @b_2("vat_zero_base")
    val vatZeroBase: BigDecimal
)
