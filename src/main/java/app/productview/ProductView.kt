/*
 * Shows one catalogue product as a row that the user adds to the shared Cart, either as a whole
 * quantity or as a unit amount, with optional stock status. setProduct must run before setStock
 * and before any quantity change, because both read the lateinit product; it picks the visible
 * selector from isUsesUnit and loads the current cart quantity or rate. Quantity selector changes
 * notify quantityListener and write straight into Cart, while unit taps go out through
 * unitClickListener. setAmount and setPriceAmount convert between money and unit amounts through
 * the product's prices, keep currentPrice in euros and show the price in plusLabel.
 */
package app.productview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.image.ImageViewTransformation
import app.databinding.QuantityUnitBinding
import app.input.ClickHandler
import app.model.CurrencyFormatter
import app.model.CurrencyFormats
import app.model.Product
import app.model.Stock
import app.remote.Cart
import com.mividex.pinbox.mpos.R
import com.squareup.picasso.Picasso
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency

/**
 * Layout for 'stock' and 'product' items.
 */
class ProductView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    // By unit or by quantity.
    var byUnit: Boolean = false
    // Total amount selected in units.
    private var unitAmount: Float = 0f
    // Quantity selected.
    var quantity: Int = 0
    private lateinit var stock: Stock
    /**
     * Set only by setProduct; reading it earlier throws, which is why setAmount and setPriceAmount
     * check isInitialized.
     */
    internal lateinit var product: Product
    /**
     * Held in euros: setAmount stores its argument as given, and setPriceAmount stores cents /
     * 100.
     */
    var currentPrice: BigDecimal = BigDecimal.ZERO
        private set

    val binding: QuantityUnitBinding
    /**
     * Called with the new quantity before Cart is updated.
     */
    var quantityListener: ((Int) -> Unit)? = null
    /**
     * Invoked on unit selector clicks; when null, the click is ignored.
     */
    var unitClickListener: (() -> Unit)? = null

    /**
     * At construction no product is set yet, so setAmount and setPriceAmount only reset the labels
     * and selectors.
     */
    init {
        binding = QuantityUnitBinding.inflate(LayoutInflater.from(context), this, true)
        currentPrice = BigDecimal.ZERO
        setHeaderTitle("")
        setRippleOutline(false)
        setAmount(BigDecimal.ZERO)
        setPriceAmount(BigDecimal.ZERO)

        binding.layout.setOnClickListener(ClickHandler(this))
        binding.unitSelector.setClickListener { unitClickListener?.invoke() }
        binding.quantitySelector.listener = object : QuantityListener {
            // Order: local quantity, then listener, then Cart.addOrUpdateItem, which needs product
            // to be set.
            override fun onQuantityChanged(value: Int) {
                quantity = value
                if (quantityListener != null) {
                    quantityListener!!(value)
                }
                app.remote.Cart.addOrUpdateItem(
                    product,
                    quantity
                )
            }

            // Looks for the first cart item with this product's id, removes it only if its
            // quantity is 0, and stops at that first match either way.
            override fun onDeselect() {
                val product = product
                for (item in Cart.cartItems) {
                    if (item.productId == product.id) {
                        if (item.quantity == 0) {
                            Cart.removeItem(item)
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * true gives the rounded outlined ripple, false the plain ripple.
     */
    fun setRippleOutline(enabled: Boolean) {
        binding.layout.setBackgroundResource(
            if (enabled) R.drawable.background_ripple_rounded_outline else R.drawable.background_ripple
        )
    }

    /**
     * Takes a money amount, shows it in plusLabel and, once a product is set, derives the unit
     * amount from it; amounts of zero or below map to 0 units.
     */
    fun setAmount(bigDecimal: BigDecimal) {
        currentPrice = bigDecimal
        val format: NumberFormat =
            CurrencyFormatter.createCurrencyFormat(bigDecimal, "amount", "nl", 2)
        val currency: java.util.Currency = java.util.Currency.getInstance("EUR")
        format.setCurrency(currency)
        val price = format.format(bigDecimal)
        binding.plusLabel.setText(price)
        if (this::product.isInitialized) {
            var amount: BigDecimal = BigDecimal.ZERO
            if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {

                // Rounded to 3 decimals HALF_UP: 3.00 at 1.20 per base unit gives 2.500 units.
                amount = bigDecimal.divide(product.pricePerBaseUnit, 3, RoundingMode.HALF_UP)
            }
            unitAmount = amount.toFloat()
            binding.unitSelector.setUnitAmount(unitAmount)
        }

    }

    /**
     * Takes a unit amount, shows it on the unit selector and, once a product is set, prices it
     * through getCentsForQuantity.
     */
    fun setPriceAmount(bigDecimal: BigDecimal) {
        unitAmount = bigDecimal.toFloat()
        binding.unitSelector.setUnitAmount(unitAmount)
        if (this::product.isInitialized) {
            val priceInCents: Long =
                product.getCentsForQuantity(bigDecimal.toFloat())
            // 250 cents becomes 2.5; dividing by 100 always terminates, so this exact divide
            // cannot throw.
            currentPrice = BigDecimal(priceInCents).divide(BigDecimal(100))
            val defaultLocale = "nl"
            val decimalFormat: NumberFormat = CurrencyFormats.createLocaleFormat(
                defaultLocale, 2, 10
            )
            val currency: java.util.Currency = java.util.Currency.getInstance("EUR")
            decimalFormat.setCurrency(currency)
            val price = decimalFormat.format(priceInCents / 100.0)
            binding.plusLabel.setText(price)
        }
    }

    fun setHeaderTitle(string: String) {
        // An empty title hides the header with GONE, so it takes no space.
        binding.header.setVisibility(if (string.isEmpty()) GONE else VISIBLE)
        binding.header.setTitle(string)
    }

    fun setProduct(product: Product) {
        this.product = product
        byUnit = product.isUsesUnit
        val thumbnail: String? = product.image?.thumbnail
        // A null thumbnail leaves the current image untouched, an empty one clears it, and any
        // other value is loaded by Picasso with a placeholder, fitted and centre-cropped.
        if (thumbnail != null) {
            val view = binding.iconView
            if (thumbnail.isNotEmpty()) {
                Picasso.get()
                    .load(thumbnail)
                    .placeholder(R.drawable.placeholder_favorite)
                    .fit()
                    .centerCrop()
                    .transform(ImageViewTransformation(view))
                    .into(view, null)
            } else {
                view.setImageBitmap(null)
            }
        }
        binding.unitLabel.setText(this.product.name)
        // Unit products show displayPrice text as it is; the others show price formatted as euro
        // for "nl".
        binding.minusLabel.setText(
            if ((byUnit)
            ) product
                .displayPrice
            else {
                val price = product.price
                val format: NumberFormat =
                    CurrencyFormatter.createCurrencyFormat(price, "amount", "nl", 2)
                format.setCurrency(Currency.getInstance("EUR"))
                format.format(price)
            }
        )
        // Cleared here; setStock may fill it with a stock message.
        binding.valueLabel.setText("")
        // Unit products start from the Cart rate on the unit selector, the others from the Cart
        // quantity on the quantity selector.
        if (byUnit) {
            binding.unitSelector.setVisibility(VISIBLE)
            binding.quantitySelector.setVisibility(GONE)
            unitAmount = Cart.getItemRate(this.product.id)
            binding.unitSelector.setUnitType(product.unit ?: "")
            binding.unitSelector.setUnitAmount(unitAmount)
        } else {
            binding.unitSelector.setVisibility(GONE)
            binding.quantitySelector.setVisibility(VISIBLE)
            quantity = Cart.getQuantity(this.product.id)
            binding.quantitySelector.setValueState(quantity)
        }
    }

    /**
     * Needs setProduct first, since it reads product.price and the quantity setProduct loaded from
     * Cart.
     */
    fun setStock(stock: Stock) {
        this.stock = stock
        val price = product.price
        val format: NumberFormat =
            CurrencyFormatter.createCurrencyFormat(price, "amount", "nl", 2)
        format.setCurrency(Currency.getInstance("EUR"))
        var value: String = format.format(price)
        var animate = ""
        // Stock left after this row's selection: available 5, minimum 3 and quantity 3 give 2,
        // which shows the "x available" text with 2.
        val availableCount: Int = stock.available - quantity
        if (1 <= availableCount && availableCount <= stock.minimum) {
            value += "  ·  "
            animate = context.getString(R.string.x_available, Integer.toString(availableCount))
        } else if (availableCount <= 0) {
            value += "  ·  "
            animate = context.getString(R.string.sold_out)
        }
        binding.minusLabel.setText(value)
        binding.valueLabel.setText(animate)
    }

    /**
     * Returns the last unit amount set by setAmount, setPriceAmount or setProduct's Cart read.
     */
    fun getCurrentUnitAmount(): Float {
        return unitAmount
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
