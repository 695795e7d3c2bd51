/*
 * Sums shift totals reported per payment type, each split into zero, low and regular VAT amounts
 * with inclusive and exclusive variants. addService picks the inclusive fields when true and the
 * exclusive ones when false.
 */
package model

import app.model.VatRate
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class Totals(
    @SerializedName("orders") val orders: Int = 0,
    @SerializedName("total") val total: BigDecimal = BigDecimal.ZERO,
    @SerializedName("payments_by_type") val paymentsMethod: List<PaymentSummary> = emptyList()
) {
    /**
     * Returns the first summary whose type matches, or null if none does.
     */
    fun findPaymentByType(paymentType: String) = paymentsMethod.find { it.type == paymentType }

    /**
     * Adds all three rate amounts of every payment type, so an empty list gives zero.
     */
    fun totalAmount(addService: Boolean): BigDecimal {
        var sum = BigDecimal.ZERO
        paymentsMethod.forEach {
            if (addService) {
                sum += (it.amounts.zeroInclusive + it.amounts.lowInclusive + it.amounts.regularInclusive)
            } else {
                sum += (it.amounts.zeroExclusive + it.amounts.lowExclusive + it.amounts.regularExclusive)
            }
        }
        return sum
    }

    /**
     * Sums only the chosen rate's amount across all payment types, and uses the exclusive amounts
     * unless addService is passed as true.
     */
    fun amountForRate(type: VatRate, addService: Boolean = false): BigDecimal {
        var sum = BigDecimal.ZERO
        paymentsMethod.forEach {
            when (type) {
                VatRate.ZERO -> sum += if (addService) {
                    it.amounts.zeroInclusive
                } else {
                    it.amounts.zeroExclusive
                }
                VatRate.LOW -> sum += if (addService) {
                    it.amounts.lowInclusive
                } else {
                    it.amounts.lowExclusive
                }
                VatRate.REGULAR -> sum += if (addService) {
                    it.amounts.regularInclusive
                } else {
                    it.amounts.regularExclusive
                }
            }
        }
        return sum
    }
}
