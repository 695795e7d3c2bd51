package app.model

import s8.b_2
import java.math.BigDecimal

/**
 * Totals for one payment type: order count, amount and VAT breakdown.
 */
internal data class PaymentsByType constructor(
        @b_2("type")
        val type: String,
        @b_2("orders")
        val orders: Int,
        @b_2("total")
        val total: BigDecimal,
        @b_2("vat_values")
        val vatValues: VatValues
)
