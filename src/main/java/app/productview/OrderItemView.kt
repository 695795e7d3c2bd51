/*
 * Fills a one-row summary layout for either a discount or an order item. An item row shows its
 * name or a fallback label, a unit-price or quantity line and the base line total. When a positive
 * discount exists, it also shows a struck-through line total and a discount label. Amounts are
 * held in cents and divided by 100 before Dutch euro formatting.
 */
package app.productview

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.SummaryBinding2
import app.model.Discount
import app.model.NumberFormats
import model.OrderItem
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType
import java.util.Currency

class OrderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: SummaryBinding2

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = SummaryBinding2.inflate(inflater, this, true)
    }

    /**
     * A discount row hides the discount block and uses its description, or the generic discount
     * label when the description is empty.
     */
    fun setAsDiscount(discount: Discount) {
        binding.layoutContainer.visibility = View.GONE
        binding.thirdValueText.visibility = View.VISIBLE
        binding.fourthValueText.text = if (discount.description.isNullOrEmpty()) context.getString(R.string.discount) else discount.description
        binding.secondValueText.text = (discount.percent / 100).toString() + "%"
    }

    fun setOrderItem(orderItem: OrderItem) {
        binding.fourthValueText.text = orderItem.name
        binding.thirdValueText.visibility = View.VISIBLE
        binding.layoutContainer.visibility = View.GONE
        // Unit-based items show the unit price. Other items show a quantity line only when the
        // quantity is above 1, and nothing otherwise.
        if (orderItem.isUsesUnit()) {
            binding.thirdValueText.text = orderItem.formatUnitPrice()
        } else if (orderItem.quantity > 1) {
            binding.thirdValueText.text = orderItem.formatQuantityLine()
        } else {
            binding.thirdValueText.visibility = View.GONE
        }
        // A missing discount type counts as an amount. valueOf throws on a name that DiscountType
        // does not define.
        val discountType = orderItem.discountType?.let { DiscountType.valueOf(it) } ?: DiscountType.AMOUNT
        // Any nonzero discount makes the discount block visible. The title text and struck-through
        // total below appear only for a positive discount.
        val discountText = if (orderItem.discountAmountCents != (0).toLong()) {
            binding.layoutContainer.visibility = View.VISIBLE
            when (discountType) {
                DiscountType.AMOUNT -> {
                    // The amount discount is per unit, so it is multiplied by the quantity. For
                    // example, 50 cents on 3 items shows as a 1,50 euro discount.
                    val discountLine = (orderItem.discountAmountCents.times(orderItem.quantity))
                    val format = NumberFormats.create("nl", 2, 10)
                    format.currency = Currency.getInstance("EUR")
                    "- " + format.format(discountLine / 100.0)
                }
                DiscountType.PERCENT -> {
                    "- ${orderItem.discountAmount?.toInt()}%"
                }
            }
        } else {
            ""
        }
        // The strike-through flag is added on every call. Its text stays blank unless the discount
        // is positive.
        binding.firstValueText.paintFlags = binding.firstValueText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.firstValueText.text = if (orderItem.discountAmountCents > (0).toLong()) {
            val format = NumberFormats.create("nl", 2, 10)
            format.currency = Currency.getInstance("EUR")
            format.format(orderItem.lineTotal / 100.0)
        } else {
            ""
        }
        binding.titleText.text = if (orderItem.discountAmountCents > (0).toLong()) {
            discountText
        } else {
            ""
        }
        val baseFormat = NumberFormats.create("nl", 2, 10)
        baseFormat.currency = Currency.getInstance("EUR")
        binding.secondValueText.text = baseFormat.format(orderItem.lineBaseTotal / 100.0)
        // An unnamed item with a negative price is labelled as a discount. Any other unnamed item
        // is labelled as an article.
        if (orderItem.name == "" && orderItem.price.amountInCents < (0).toLong()) {
            binding.fourthValueText.text = context.getString(R.string.discount)
        } else if (orderItem.name == "") {
            binding.fourthValueText.text = context.getString(R.string.article)
        } else {
            binding.fourthValueText.text = orderItem.name
        }
    }
}
