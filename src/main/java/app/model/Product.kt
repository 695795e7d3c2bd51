package app.model

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import com.google.gson.annotations.SerializedName

/**
 * Field names are set by the SerializedName annotations, so renaming a property keeps its serialized key;
 * only the annotation string changes the key.
 */
data class Product(@SerializedName("id") var id: Int,
                   @SerializedName("name") var name: String,
                   @SerializedName("price") var price: BigDecimal,
                   @SerializedName("vat_percentage") var vatValue: Int?,
                   @SerializedName("sequence") var sequence: Int?,
                   @SerializedName("visible") var isVisible: Boolean,
                   @SerializedName("image") var image: Image?,
                   @SerializedName("category_id") var categoryId: Int?,
                   @SerializedName("sequence_in_category") var sequenceInCategory: Int?,
                   @SerializedName("ean") var ean: String?,
                   @SerializedName("unit") var unit: String?,
                   @SerializedName("unit_base") var unitBase: Float?,
                   @SerializedName("uses_unit") var isUsesUnit: Boolean) {

    /**
     * A null unitBase divides by 1, giving the plain price. Example: price 3.00 with unitBase 0.5
     * gives 6. Division uses DECIMAL32, about seven significant digits.
     */
    val pricePerBaseUnit: BigDecimal
        get() {
            return price.divide(java.math.BigDecimal.valueOf(unitBase?.toDouble() ?: 1.toDouble()), java.math.MathContext.DECIMAL32)
        }

    /**
     * Euro cents for the given quantity multiplied by this product's price per base unit.
     */
    fun getCentsForQuantity(quantity: Float): Long {
        // DEFAULT_SCALE 100 turns euros into cents. Example: 6 per base unit times quantity 1.5
        // gives 9.00, or 900 cents.
        // The Float goes through its string, so 0.35f counts as 0.35 and not as 0.3499999..., which
        // the truncation to cents would take one cent off.
        return MoneyMath.multiplyToLong(DEFAULT_SCALE,
                pricePerBaseUnit.multiply(BigDecimal(quantity.toString())))
    }

    /**
     * Euro cents equivalent of this product's price.
     */
    val priceCents: Long
        get() = MoneyMath.multiplyToLong(DEFAULT_SCALE, price)

    /**
     * Price formatted in euros, followed by the unit base (unless it is 1) and the unit.
     */
    val displayPrice: String
        get() {
            val currFormat = CurrencyFormatter.createCurrencyFormat(price, "amount", "nl", 2)
            currFormat!!.currency = Currency.getInstance("EUR")
            val priceString = currFormat.format(price)

            // A null unitBase counts as 1, as in pricePerBaseUnit.
            val unit = unitBase ?: 1f
            val floatFormat = NumberFormat.getInstance(Locale("nl"))
            floatFormat.maximumFractionDigits = 3
            val priceAsUnitString = floatFormat.format(unit)

            // Exact float comparison; a unitBase of 1 drops the number and shows only the unit. A
            // null unit prints as "null".
            return if (unit == 1f) {
                "$priceString / ${this.unit}"
            } else {
                "$priceString / $priceAsUnitString ${this.unit}"
            }
        }

    private companion object {
        const val DEFAULT_SCALE = 100
    }

}
