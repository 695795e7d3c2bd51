/*
 * Gson-mapped amount that also exposes a whole-number cents view.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class OrderMoney constructor(
        @SerializedName("amount")
        val amount: BigDecimal
) {
    /**
     * Computed on each read through MoneyMath.multiplyToLong with factor 100.
     */
    val cents: Long
        get() = MoneyMath.multiplyToLong(100, amount)

    override fun toString(): String {
        return "Amount(amount=$amount)"
    }
}
