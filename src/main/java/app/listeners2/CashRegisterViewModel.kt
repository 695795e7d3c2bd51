/*
 * Nothing here notifies observers, so the screen must redraw itself after setting these fields.
 * The settings are read once, when the model is created, so later changes to them reach only a new
 * model. Page numbers depend on orderGroups: with open orders, page 0 is the order list and the
 * register is page 1. Formatting always uses euros with the "nl" locale format.
 */
package app.listeners2

import androidx.lifecycle.ViewModel
import app.model.CurrencyFormats
import app.model.OrderGroup
import model.OrderItem
import app.remote.Cart
import app.remote.SettingsManager
import java.util.Currency

/**
 * State of the cash register screen: the footer amount, the value typed on the keypad, the line
 * being edited, the open orders shown as the first pager page and the page last viewed.
 * Amounts are in cents.
 */
class CashRegisterViewModel : ViewModel() {

    /** The amount the footer shows: the cart total, in cents. */
    @JvmField
    var amount: Long = 0L

    /** The value typed on the keypad: cents, or a whole percent for a percent discount. */
    var discountValue: Long = 0L

    var isPercentDiscount = false

    /** Set when line-discount entry starts, so the first digit replaces the prefilled price. */
    var lineDiscountMode = false

    /** The cart line being edited and its position in the cart. */
    var selectedItem: OrderItem? = null
    var selectedIndex: Int = -1

    /** VAT code of a free amount: the site's standard rate setting. */
    var vatCode: Int? = SettingsManager.findSetting("vat_standard", "")?.getValue()?.toIntOrNull()

    var inDialog = true
    var lastPage = 0

    @JvmField
    var showingTotal = false

    val showProducts: Boolean = SettingsManager.findSetting("use_products", "")?.isEnabled == true
    val requiresLocation: Boolean = SettingsManager.findSetting("location_enabled", "")?.isEnabled == true

    /** Open orders, set from the order group list each time it changes. */
    @JvmField
    var orderGroups: List<OrderGroup> = emptyList()

    /** Counts order list updates 0, 1, 2; resetStage sends it back to 0. */
    @JvmField
    var updateStage = 0
    @JvmField
    var resetStage = false

    /**
     * True from updateStage 2 on. No method here changes updateStage, so the screen's code does
     * the counting and resetting.
     */
    fun isStageLocked(): Boolean = updateStage >= 2

    fun hasOrders(): Boolean = orderGroups.isNotEmpty()

    /** The register (checkout) page: after the orders page when there are open orders. */
    fun startPage(): Int = if (hasOrders()) 1 else 0

    fun getRegisterPage(): Int = startPage()

    /** Appends a keypad digit: typing 1, 2, 5 gives 125 (1.25 for an amount). */
    fun appendDigit(digit: Int) {
        discountValue = discountValue * 10 + digit
    }

    /** The footer amount as euros, or empty when it is zero. */
    fun formattedAmount(): String = if (amount == 0L) "" else format(amount)

    /** The typed value as the plain number, e.g. a percentage. */
    fun formattedAmountRaw(): String = discountValue.toString()

    /**
     * Reads the cart directly, so the result can differ from amount until amount is updated.
     */
    fun formattedTotal(): String = format(Cart.getTotal())

    private fun format(cents: Long): String {
        val nf = CurrencyFormats.createLocaleFormat("nl", 2, 10)
        nf.currency = Currency.getInstance("EUR")
        // Dividing by 100.0 keeps the fraction, so 1250 becomes 12.5 rather than 12.
        return nf.format(cents / 100.0)
    }
}
