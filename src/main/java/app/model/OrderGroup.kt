/*
 * Models an order group with its amounts, per-VAT-rate totals and items, read from JSON through
 * the SerializedName keys, and works out the VAT share of a payment. calculateVat totals item
 * prices in cents, applies the discount, sums item VAT for one rate, and scales that sum by the
 * share being paid. When the payment equals the whole open amount, it first subtracts the group's
 * stored total for that rate. hasCurrentClosedAmount reads Cart.activeOrder rather than this
 * instance.
 */
package app.model

import model.OrderItem
import app.remote.Cart
import com.google.gson.annotations.SerializedName
import locale.LanguageManager
import java.io.Serializable
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class OrderGroup(
    @SerializedName("id")
    var id: Long,

    @SerializedName("reference")
    var reference: String? = null,

    @SerializedName("user_id")
    val userId: Int? = null,

    @SerializedName("site_id")
    val siteId: String? = null,

    @SerializedName("created_date_time")
    val createdDateTime: String? = null,

    @SerializedName("modified_date_time")
    val modifiedDateTime: String? = null,

    @SerializedName("total_amount")
    val totalAmount: BigDecimal? = null,

    @SerializedName("closed_amount")
    val closedAmount: BigDecimal? = null,

    @SerializedName("open_amount")
    val openAmount: BigDecimal? = null,

    @SerializedName("closed")
    val closed: Boolean? = null,

    @SerializedName("split")
    val split: Boolean? = null,

    @SerializedName("pending")
    val pending: Boolean? = null,

    @SerializedName("orders")
    val orders: List<Order>? = null,

    @SerializedName("order_items")
    var orderItems: List<OrderItem>,

    @SerializedName("discount")
    var discount: Discount? = null,

    @SerializedName("show_vat")
    val showVat: Boolean = true,

    @SerializedName("total_amount_vat")
    val totalAmountVat: BigDecimal = BigDecimal.ZERO,

    @SerializedName("total_amount_vat_base")
    val totalAmountVatBase: BigDecimal = BigDecimal.ZERO,

    @SerializedName("total_amount_zero_vat")
    val totalAmountZeroVat: BigDecimal = BigDecimal.ZERO,

    @SerializedName("total_amount_zero_vat_base")
    val totalAmountZeroVatBase: BigDecimal = BigDecimal.ZERO,

    @SerializedName("total_amount_low_vat")
    val totalAmountLowVat: BigDecimal = BigDecimal.ZERO,

    @SerializedName("total_amount_low_vat_base")
    val totalAmountLowVatBase: BigDecimal = BigDecimal.ZERO,

    @SerializedName("total_amount_regular_vat")
    val totalAmountRegularVat: BigDecimal = BigDecimal.ZERO,

    @SerializedName("total_amount_regular_vat_base")
    val totalAmountRegularVatBase: BigDecimal = BigDecimal.ZERO
) : Serializable {

    // This field is declared outside the constructor, so equals, hashCode, copy and toString
    // ignore it.
    @JvmField
    var selected = false

    // A new formatter is built on each read; a null or non-matching modifiedDateTime makes parse
    // throw.
    val modifiedDate: Date
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale(LanguageManager.language)).parse(modifiedDateTime)

    // The parameter openAmount is in cents and shadows the property, which is reached as
    // this.openAmount.
    fun calculateVat(openAmount: Long, vatRate: VatRate?, base: Boolean): BigDecimal {
        // Converts to cents and truncates, so 12.345 becomes 1234; a null open amount counts as 0.
        val openAmountInCents = this.openAmount?.multiply(BigDecimal(100))?.toLong() ?: 0L
        // true when the requested amount covers the whole open amount
        val splitAmount = openAmountInCents == openAmount

        // The base is the sum of price in cents times quantity over all items, whatever their
        // rate.
        var baseAmount = 0L
        orderItems.forEach { orderItem ->
            baseAmount += (orderItem.price.amountInCents * orderItem.quantity)
        }

        // The percent is divided by 10000, so 1500 means 15%: a base of 2000 loses 300.0 and
        // becomes 1700, with HALF_DOWN rounding.
        discount?.let { discount ->
            val discountAmount = baseAmount * (discount.percent / 10000.0)
            baseAmount -= BigDecimal(discountAmount).setScale(0, RoundingMode.HALF_DOWN).toLong()
        }

        // share of the order total that is being paid
        val toCart = if (splitAmount) BigDecimal(baseAmount) else BigDecimal(openAmount)
        // If baseAmount is zero (no items, or a full discount) the proportion is zero; DECIMAL64
        // keeps 16 significant digits, since the quotient may not terminate.
        val proportion = if (baseAmount == 0L) BigDecimal.ZERO
            else toCart.divide(BigDecimal(baseAmount), MathContext.DECIMAL64)

        // This sums the VAT only for items whose price has the very same vatRate; a null vatRate
        // picks items with no rate.
        var zero = BigDecimal.ZERO
        orderItems
            .filter { orderItem -> vatRate === orderItem.price.vatRate }
            .forEach { orderItem ->
                zero = zero.add(orderItem.price.calculateVat(orderItem.quantity, base))
            }

        // The stored total for the rate is subtracted here, and a null rate selects the overall
        // totals.
        if (splitAmount) {
            val total = when (vatRate) {
                VatRate.ZERO -> if (base) totalAmountZeroVatBase else totalAmountZeroVat
                VatRate.LOW -> if (base) totalAmountLowVatBase else totalAmountLowVat
                VatRate.REGULAR -> if (base) totalAmountRegularVatBase else totalAmountRegularVat
                null -> if (base) totalAmountVatBase else totalAmountVat
            }
            zero = zero.subtract(total)
        }

        // For example, a VAT sum of 4.20 with a proportion of 0.5 gives 2.10, rounded HALF_UP to
        // cents.
        return zero.multiply(proportion).setScale(2, RoundingMode.HALF_UP)
    }

    // Truncates, so 9.999 becomes 999 cents; a null totalAmount gives 0.
    val totalAmountInCents: Long
        get() = totalAmount?.multiply(BigDecimal(100))?.toLong() ?: 0

    // Checks the cart's active order, not this group, and treats a missing order as zero.
    fun hasCurrentClosedAmount(): Boolean {
        val closedAmount = Cart.activeOrder?.closedAmount ?: BigDecimal.ZERO
        return closedAmount.compareTo(BigDecimal.ZERO) != 0
    }

    fun hasClosedAmount(): Boolean {
        return (closedAmount ?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO) != 0
    }
}
