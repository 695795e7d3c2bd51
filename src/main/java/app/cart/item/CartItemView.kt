/*
 * Shows one cart line, either a product or a discount, as a title field with quantity, unit, VAT
 * and price labels. The init block inflates the layout and wires a gesture detector, a title
 * watcher, a quantity listener and click listeners, all of which call back into this view and its
 * CartItemListener. Callers fill the view through setOrderItem or setDiscount. setOrderItem
 * recalculates the labels through updatePriceLabels, clears the selection style and leaves edit
 * mode. QuantityListener and TitleWatcher write user changes back into the order item or discount
 * held here. The binding is inflated in init before any of these methods can run.
 */
package app.cart.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import app.dispatch.DispatchRunnable
import app.model.Discount
import model.OrderItem
import app.payment.ui.ViewTouchListener
import app.databinding.QuantityBinding2
import app.ui2.DialogUtils
import app.remote.ProductManager
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType
import java.util.Locale
import java.text.NumberFormat

/**
 * View representing an item in the cart. This can either be a product or discount.
 * The visual representation of a product/discount is a set of input fields and selectors to configure the item.
 */
@SuppressLint("ClickableViewAccessibility")
class CartItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The line shown in the view; QuantityListener writes quantity changes into it and
     * TitleWatcher writes name changes.
     */
    @JvmField
    var orderItem: OrderItem? = null
    @JvmField
    var selected = false
    /**
     * Only setDiscount assigns this; TitleWatcher writes title edits into its description.
     */
    @JvmField
    var discount: Discount? = null
    /**
     * Can be null; the callers in these files check it before each use.
     */
    @JvmField
    var listener: CartItemListener? = null
    /**
     * Assigned in init, so it is ready before any public method is called.
     */
    lateinit var binding: QuantityBinding2

    /**
     * Switches the title between display and edit mode.
     * @param isEditable True to enable and focus the title field.
     */
    fun setEditing(isEditable: Boolean) {
        // The title field can take focus and keyboard input only while enabled, so the same flag
        // controls both modes.
        binding.etxtTitle.isEnabled = isEditable
        if (isEditable) {
            binding.discountText.visibility = GONE
            binding.etxtTitle.visibility = VISIBLE

            // Position cursor at the end of the field
            binding.etxtTitle.setSelection(binding.etxtTitle.text.length)

            // Start keyboard input
            val inputContext = context
            val v = binding.etxtTitle
            v.requestFocus()
            if (inputContext != null) {
                // The runnable is posted to the field with a 200 ms delay, so it runs after the
                // focus request above.
                v.postDelayed(DispatchRunnable(inputContext, v), 200)
            }

            // The listener is told only when editing starts, not when it ends.
            if (listener != null) {
                listener!!.onEditStarted()
            }
        } else {
            // When leaving edit mode with a title, only the label is shown; an empty title keeps
            // both the label and the field visible.
            if (binding.etxtTitle.text.isNotEmpty()) {
                binding.discountText.visibility = VISIBLE
                binding.etxtTitle.visibility = GONE
            } else {
                binding.discountText.visibility = VISIBLE
                binding.etxtTitle.visibility = VISIBLE
            }
        }
    }

    /**
     * Stores the selection flag and restyles the minus button, which carries the VAT text.
     * Selected uses the filled background with ceramic text; unselected uses the outline
     * background with blue text.
     */
    fun applySelectionStyle(selected: Boolean) {
        this.selected = selected
        val background = if (this.selected)
            R.drawable.background_rounded_4dp_selected
        else
            R.drawable.background_rounded_4dp_outline
        binding.minusButton.background = ContextCompat.getDrawable(context, background)

        val color = if (this.selected) R.color.ceramic else R.color.rabo_blue
        binding.minusButton.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Configure the prices that are displayed according to the order item that is set.
     * @param item The order item, if null the prices are not rendered.
     */
    fun updatePriceLabels(item: OrderItem?) {
        if (item == null) {
            return
        }
        var discount = ""
        // A null discount type defaults to AMOUNT. A name that matches no DiscountType constant
        // makes valueOf throw IllegalArgumentException.
        val discountType = item.discountType?.let { DiscountType.valueOf(it) } ?: DiscountType.AMOUNT
        if (item.discountAmountCents != 0L) {
            discount = when (discountType) {
                DiscountType.AMOUNT -> {
                    // Amount discounts apply per unit, so they are multiplied by quantity: 150
                    // cents off at quantity 3 shows minus 450 cents, formatted.
                    val discountAmount = item.discountAmountCents * item.quantity
                    "- ${DialogUtils.formatAmount(discountAmount, true)}"
                }
                // Percent shows discountAmount cut to an int, so 12.5 shows as "- 12%", and a null
                // amount shows as "- null%".
                DiscountType.PERCENT -> "- ${item.discountAmount?.toInt()}%"
            }
        }
        // The row shows only for unit products and discounted lines.
        if (item.isUsesUnit() || item.discountAmountCents != 0L) {
            // For example, a plain product with no unit and no discount has its button row hidden.
            binding.buttonRow.visibility = VISIBLE
        } else {
            binding.buttonRow.visibility = GONE
        }
        // When a unit product also has a discount, a divider is added after the unit text that
        // setOrderItem wrote into feeText.
        if (item.isUsesUnit() && item.discountAmountCents != 0L) {
            binding.feeText.text = binding.feeText.text.toString() + context.getString(R.string.dot_divider)
        }
        // taxText always gets lineBaseTotal. totalText, struck through in init, gets lineTotal
        // only when a discount is set and is blanked otherwise.
        binding.taxText.text = DialogUtils.formatAmount(item.lineBaseTotal, true)
        binding.totalText.text = if (item.discountAmountCents != 0L) {
            DialogUtils.formatAmount(item.lineTotal, true)
        } else {
            ""
        }

        // priceText shows the discount string built above, or is blanked when there is no
        // discount.
        binding.priceText.text = if (item.discountAmountCents != 0L) discount else ""

        // If discount, apply styling
        if (item.price.amountInCents < 0) {
            // A negative unit price, such as -500 cents, selects italic blue text; zero or
            // positive prices get regular dark text.
            val typeface = ResourcesCompat.getFont(binding.root.context, R.font.myriadpro_regularitalic)
            binding.etxtTitle.typeface = typeface
            binding.etxtTitle.setTextColor(ContextCompat.getColor(context, R.color.rabo_blue))

            binding.discountText.typeface = typeface
            binding.discountText.setTextColor(ContextCompat.getColor(context, R.color.rabo_blue))
        } else {
            val typeface = ResourcesCompat.getFont(binding.root.context, R.font.myriadpro_regular)
            binding.etxtTitle.typeface = typeface
            binding.etxtTitle.setTextColor(ContextCompat.getColor(context, R.color.rabo_primary_darkest))

            binding.discountText.typeface = typeface
            binding.discountText.setTextColor(ContextCompat.getColor(context, R.color.rabo_primary_darkest))
            // taxText's font changes only in this branch, and its color is left as it is in both
            // branches.
            binding.taxText.typeface = typeface
        }
    }

    /**
     * Disable unit/discount/tax rendering, used for discounts.
     * @param discount The actual discount item.
     */
    @SuppressLint("SetTextI18n")
    fun setDiscount(discount: Discount) {
        this.discount = discount
        binding.feeText.text = ""
        binding.etxtTitle.hint = context.getString(R.string.discount)
        // The percent is divided by 100 for display, the same scaling setVatValue applies to VAT.
        binding.taxText.text = (discount.percent / 100).toString() + "%"
        binding.discountText.text = discount.description
        binding.etxtTitle.setText(discount.description)

        // Apply styling
        var typeface = ResourcesCompat.getFont(binding.root.context, R.font.myriadpro_regularitalic)
        // The italic blue style is the same one updatePriceLabels uses for negative-priced lines.
        binding.etxtTitle.typeface = typeface
        binding.etxtTitle.setTextColor(ContextCompat.getColor(context, R.color.rabo_blue))
        binding.discountText.typeface = typeface
        binding.discountText.setTextColor(ContextCompat.getColor(context, R.color.rabo_blue))
        binding.taxText.typeface = typeface
        binding.taxText.setPadding(0, 0, 0, 0)
        // Discounts have no VAT button and no quantity selector. If the view is reused,
        // setOrderItem shows the selector again but not the button.
        binding.minusButton.visibility = GONE
        binding.quantitySelector.visibility = GONE
        // Leaves edit mode; a non-empty description leaves only the label visible.
        setEditing(false)
    }

    fun getOrderItem(): OrderItem? {
        return orderItem
    }

    /**
     * Render an item according to the tax/discount and price settings.
     * @param orderItem The actual order item, either a discount or product.
     */
    fun setOrderItem(orderItem: OrderItem) {
        this.orderItem = orderItem
        // Cleared first so unit text from an earlier item does not carry over; unit products fill
        // it in again below.
        binding.feeText.text = ""
        if (this.orderItem != null) {
            if (this.orderItem!!.price.amountInCents < 0) {
                // The hint follows the same negative-price test for discounts that
                // updatePriceLabels uses for styling.
                binding.etxtTitle.hint = context.getString(R.string.discount)
            } else {
                binding.etxtTitle.hint = context.getString(R.string.payment_product_name)
            }
            binding.etxtTitle.setText(this.orderItem!!.name)
            binding.discountText.text = this.orderItem!!.name
            binding.quantitySelector.setValueState(this.orderItem!!.quantity)
            // Shown again on a view reused from a discount or unit row; unit products hide it
            // below.
            binding.quantitySelector.visibility = VISIBLE
            if (this.orderItem!!.isUsesUnit()) {
                val productId = this.orderItem!!.productId
                // A unit item without a productId skips this block, so it keeps the quantity
                // selector and shows no unit text.
                if (productId != null) {
                    val intProductId = productId.toInt()
                    binding.plusButton.visibility = VISIBLE
                    binding.quantitySelector.visibility = GONE
                    binding.buttonRow.visibility = VISIBLE
                    // If the product is not found, the unit suffix is written as the text "null".
                    val productInfo = ProductManager.instance.findById(intProductId)
                    val unitAmount = this.orderItem!!.unitAmount ?: 0f
                    // Dutch-locale formatting with up to three decimals: 1.5 shows as "1,5" and
                    // 0.1234 as "0,123"; a null unitAmount shows as "0".
                    binding.feeText.text = (NumberFormat.getInstance(Locale("nl")).apply {
                        maximumFractionDigits = 3
                    }.format(unitAmount) + " " + productInfo?.unit)
                }
            }
            // Labels are recalculated after the unit text is set, because updatePriceLabels may
            // add a divider to it.
            updatePriceLabels(this.orderItem)
            // Every newly set item starts unselected.
            applySelectionStyle(false)
            setEditing(false)
        }
    }

    /**
     * Configures the tax settings that is only displayed for products and not discounts.
     * @param vatValue The actual vat value.
     */
    @SuppressLint("SetTextI18n")
    fun setVatValue(vatValue: Int) {
        // The value is divided by 100 and truncated: 2100 shows 21%, 950 shows 9%, and zero or
        // negative values show 0%.
        val vatFormatted = if (vatValue > 0) (vatValue / 100f).toInt() else 0

        binding.minusButton.text = "$vatFormatted%"
    }

    companion object {

        /**
         * The value the quantity selector starts at before any item is set.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.view_cart_item, this, true)
        // Gestures on the quantity container reach CartItemTapHandler, which starts title editing
        // on a single tap.
        val detector = GestureDetector(context, CartItemGestureListener(CartItemTapHandler(this)))
        // The strike-through is set once here, so every total shown later in totalText is struck
        // through.
        binding.totalText.paintFlags = binding.totalText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.buttonRow.visibility = GONE
        binding.detailsView.visibility = GONE
        binding.etxtTitle.isEnabled = false
        binding.etxtTitle.hint = context.getString(R.string.payment_product_name)
        binding.etxtTitle.addTextChangedListener(TitleWatcher(this))
        binding.quantitySelector.setValueState(DEFAULT_VALUE)
        binding.quantitySelector.listener = (QuantityListener(this))
        // The index tells the shared click listener which view was tapped: 0 for the tax text, 1
        // for the minus button, 2 for the plus button.
        binding.taxText.setOnClickListener(ActionClickListener(this, 0))
        binding.minusButton.setOnClickListener(ActionClickListener(this, 1))
        binding.plusButton.setOnClickListener(ActionClickListener(this, 2))
        binding.quantityContainer.setOnTouchListener(ViewTouchListener(detector))
        binding.actionLayout.requestFocus()
        // The minus button starts hidden, and nothing in this class makes it visible again.
        binding.minusButton.visibility = GONE

    }
}
