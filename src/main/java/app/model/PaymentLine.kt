/*
 * Holds one serializable price line with an optional original amount and a VAT rate, and derives
 * cent values and VAT splits from them. The cent getters and calculateVat recompute from the
 * mutable fields on every call, so they follow later changes to amount, amountOriginal or vatRate.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal
import java.math.MathContext

/**
 * Price with its VAT type
 */
class PaymentLine(
        /** Amount */
        @SerializedName("amount")
        var amount: BigDecimal = BigDecimal.ZERO,
        /** Original Amount */
        @SerializedName("amount_original")
        var amountOriginal: BigDecimal? = null,
        /** VatRate */
        @SerializedName("vat_type")
        var vatRate: VatRate = VatRate.ZERO
) : Serializable {

    val amountInCents: Long
        get() = MoneyMath.multiplyToLong(100, amount)

    /**
     * Multiplying by 100 and calling toLong drops any fraction, so 1.005 gives 100; with no
     * original amount it falls back to amountInCents.
     */
    val amountOriginalInCents: Long
        get() {
            val originalCents = amountOriginal?.multiply(BigDecimal(100))?.toLong()
            return originalCents ?: amountInCents
        }

    /**
     * Real VAT Rate in percent = [VatRate.vatValue] / 100
     *
     * Base Amount = [quantity] * [amount] * 100 / (100 + VAT Rate in percent)
     * Returns the base amount when [vatInclusive], otherwise [quantity] * [amount] minus the base amount.
     */
    fun calculateVat(quantity: Int, vatInclusive: Boolean): BigDecimal {
        // Integer math turns the basis-point value into a divisor: REGULAR 2100 gives 121, LOW 900
        // gives 109 and ZERO gives 100.
        val vatRate = (this.vatRate.vatValue + 10_000) / 100
        val amountInLine = amount.multiply(BigDecimal(quantity))
        var baseVat = amountInLine
                .multiply(BigDecimal(100))
                .divide(BigDecimal.valueOf(vatRate.toLong()), MathContext.DECIMAL64)
        // Example at 2100 with amount 12.10 and quantity 1: the base is 10.00, so exclusive mode
        // returns 12.10 minus 10.00, which is 2.10.
        if (!vatInclusive) {
            baseVat = amountInLine.subtract(baseVat)
        }
        return baseVat
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentLine) return false

        // BigDecimal equality counts scale, so 1.0 and 1.00 make unequal lines; hashCode uses the
        // same three fields.
        if (amount != other.amount) return false
        if (amountOriginal != other.amountOriginal) return false
        if (vatRate != other.vatRate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + (amountOriginal?.hashCode() ?: 0)
        result = 31 * result + vatRate.hashCode()
        return result
    }

    override fun toString(): String {
        return "Price(" +
                "amount=$amount" +
                ", amountOriginal=$amountOriginal" +
                ", vatRate=$vatRate" +
                ")"
    }
}
