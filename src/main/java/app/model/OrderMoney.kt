package app.model

import s8.b_2
import java.math.BigDecimal

data class OrderMoney constructor(
        @b_2("amount")
        val amount: BigDecimal
) {
    val cents: Long
        get() = MoneyMath.multiplyToLong(100, amount)

    /**
     * Prints under the label Amount, not the class name.
     */
    override fun toString(): String {
        return "Amount(amount=$amount)"
    }
}
