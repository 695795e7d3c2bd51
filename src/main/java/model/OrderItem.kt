/*
 * Holds one order line as a Gson-mapped, Serializable record, and works out its discounted price,
 * line totals and receipt text. applyDiscount rewrites the shared PaymentLine in place and first
 * saves the undiscounted amount in amountOriginal. The totals and formatQuantityLine read
 * amountOriginalInCents, and getLineBaseTotal reads the discounted amountInCents.
 */
package model

import app.model.CurrencyFormats
import app.model.PaymentLine
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType
import app.ui2.DialogUtils
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import com.google.gson.annotations.SerializedName

data class OrderItem(
    @SerializedName("favorite_id") var productId: Int? = null,
    @SerializedName("name") var name: String = "",
    @SerializedName("quantity") var quantity: Int,
    @SerializedName("price") val price: PaymentLine,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("discount_type") var discountType: String? = null,
    @SerializedName("discount_amount") var discountAmount: BigDecimal? = null,
    @SerializedName("discount_description") var discountDescription: String? = null,
    @SerializedName("unit") val unit: String? = null,
    @SerializedName("unit_base") val unitBase: Float? = null,
    @SerializedName("unit_amount") var unitAmount: Float? = null,
    @SerializedName("unit_price_base") val unitPriceBase: BigDecimal? = null,
    // if product uses unit
    @SerializedName("uses_unit") val usesUnit: Boolean? = null
) : Serializable {
    /**
     * Scales by 100 and truncates any remaining fraction, so 2.505 gives 250; a null discount
     * gives 0.
     */
    fun getDiscountAmountCents() = discountAmount?.multiply(BigDecimal(100))?.toLong() ?: 0L

    /** The discount in cents as a property, for Kotlin callers that read it so. */
    val discountAmountCents: Long
        @JvmName("discountAmountCentsValue") get() = getDiscountAmountCents()

    /**
     * The saved original amount is kept on later calls, so each discount is worked from the
     * undiscounted price and a second call replaces the first rather than stacking.
     */
    fun applyDiscount(discount: BigDecimal, type: DiscountType) {
        discountType = type.name
        discountAmount = discount
        if (price.amountOriginal == null) {
            price.amountOriginal = price.amount
        }
        price.amount = when (type) {
            // With an original of 10.00 (1000 cents) and a discount of 2.50 (250 cents), this
            // gives 750 / 100 = 7.5.
            DiscountType.AMOUNT -> BigDecimal(price.amountOriginalInCents - getDiscountAmountCents()).divide(BigDecimal(100))
            // the discount amount holds a percentage here
            DiscountType.PERCENT -> price.amountOriginal!!.multiply(
                BigDecimal(1.0 - getDiscountAmountCents() / (100.00 * 100.00))
            )
                .setScale(2, RoundingMode.HALF_DOWN)
        }
    }

    /**
     * Multiplies the undiscounted cents by quantity, so quantity 3 at 1000 cents gives 3000, while
     * getLineBaseTotal uses the current, possibly discounted, amount.
     */
    fun getLineTotal() = price.amountOriginalInCents * quantity
    fun getLineBaseTotal() = price.amountInCents * quantity

    /** The line totals as properties, for Kotlin callers that read them so. */
    val lineTotal: Long
        @JvmName("lineTotalValue") get() = getLineTotal()
    val lineBaseTotal: Long
        @JvmName("lineBaseTotalValue") get() = getLineBaseTotal()

    /**
     * The copy gets a new PaymentLine built from the current amount and VAT rate, with no original
     * amount. It also drops productId, the discount fields and the unit fields.
     */
    fun copy(): OrderItem {
        return OrderItem(
            productId = null,
            name = name,
            quantity = quantity,
            price = PaymentLine(price.amount, null, price.vatRate),
            categoryName = categoryName
        )
    }

    fun formatQuantityLine(): String {
        val quantity = quantity
        val price = price.amountOriginalInCents

        // Uses a Dutch locale format with the currency set to euro, and divides cents by 100.0
        // before formatting.
        val nfReceipt = CurrencyFormats.createLocaleFormat("nl", 2, 10)
        nfReceipt.currency = Currency.getInstance("EUR")
        val priceString = nfReceipt.format(price / 100.0)

        return "$quantity × $priceString"
    }

    fun formatUnitPrice(): String {
        val priceString = DialogUtils.formatCurrency(unitPriceBase ?: BigDecimal.ZERO)
        // A missing unit base counts as one, as in Product.pricePerBaseUnit; a missing amount as
        // zero.
        val base = if (unitBase==null) 1f else unitBase.toFloat()
        val aum = unitAmount ?: 0f
        val unitBaseStr = DialogUtils.formatDecimal(base)
        return if (base==1f) {
            "${DialogUtils.formatDecimal(aum)} $unit × $priceString / $unit"
        } else {
            "${DialogUtils.formatDecimal(aum)} $unit × $priceString / $unitBaseStr $unit"
        }
    }

    fun isUsesUnit() = usesUnit == true
}
