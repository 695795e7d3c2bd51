/*
 * Keeps the single in-memory cart shared across the app: its items, the active order, an optional
 * discount and a saved snapshot to roll back to. Most changing methods first call markDirty to
 * flag the active order, then change cartItems, then send a ChangeType event to each registered
 * ItemChangeListener in registration order. Amounts are in cents. getTotal sums line totals and
 * subtracts the discount, while getPayableTotal prefers a current session amount, then the order's
 * open amount, then cachedTotal. snapshotItems and negatePrices edit the items in place.
 */
package app.remote

import app.model.Discount
import app.model.OrderGroup
import model.OrderItem
import app.model.PaymentLine
import app.model.Product
import app.model.VatRate
import app.viewmodel2.ChangeType
import app.viewmodel2.ItemChangeListener
import app.ui2.DialogUtils
import java.math.BigDecimal
import java.math.RoundingMode

object Cart {
    /**
     * The order the cart is working on. markDirty flags it, clear drops it and restoreSnapshot
     * replaces it with a copy of savedOrder.
     */
    @JvmField var activeOrder: OrderGroup? = null
    /**
     * savedOrder, savedDiscount and savedItems form the snapshot that restoreSnapshot brings back.
     * Nothing in this object writes them.
     */
    var savedOrder: OrderGroup? = null
    @JvmField var discount: Discount? = null
    var savedDiscount: Discount? = null
    /**
     * When above zero, getPayableTotal returns this value instead of recomputing, unless a session
     * amount or a pending order's open amount applies first. clear resets it to 0.
     */
    @JvmField var cachedTotal: Long = 0L
    @JvmField var pendingDiscount: Discount? = null
    
    @JvmField var cartItems: ArrayList<OrderItem> = ArrayList()
    var savedItems: MutableList<OrderItem> = ArrayList()
    @JvmField var removedItems: MutableList<OrderItem> = ArrayList()
    // Items added without a product id get descending negative temporary ids
    var nextTempId: Int = -10
    
    /**
     * Keyed by an id so each owner registers at most once. LinkedHashMap keeps notifications in
     * registration order.
     */
    var listeners: MutableMap<Int, ItemChangeListener> = LinkedHashMap()

    /**
     * A second registration under an existing id is ignored, so the first listener for that id
     * stays.
     */
    fun addListener(id: Int, listener: ItemChangeListener) {
        if (!listeners.containsKey(id)) {
            listeners[id] = listener
        }
    }
    
    fun removeListener(id: Int) {
        listeners.remove(id)
    }
    
    fun notifyListeners(type: ChangeType, item: OrderItem?) {
        for (listener in listeners.values) {
            listener.onItemChanged(type, item)
        }
    }

    /**
     * Forwards the value to each listener's onItemAdded rather than onItemChanged.
     */
    fun notifyValueChanged(value: Int) {
        for (listener in listeners.values) {
            listener.onItemAdded(value)
        }
    }

    fun addItem(item: OrderItem) {
        markDirty()
        if (item.productId == null) {
            // The decrement happens before the assignment, so starting from -10 the first id-less
            // item gets -11 and the next gets -12.
            nextTempId--
            item.productId = nextTempId
        }
        cartItems.add(item)
        notifyListeners(ChangeType.ADDED, item)
    }

    /**
     * Resets items, cachedTotal, the active order and the discount. It leaves the saved snapshot,
     * removedItems and pendingDiscount as they are, then sends a single CLEAR event with no item.
     */
    fun clear() {
        cartItems.clear()
        cachedTotal = 0
        activeOrder = null
        discount = null
        notifyListeners(ChangeType.CLEAR, null)
    }

    /**
     * position must be a valid index or the lookup throws. The item is read before removal so
     * listeners receive the removed object.
     */
    fun removeItemAt(position: Int) {
        val item = cartItems[position]
        cartItems.removeAt(position)
        notifyListeners(ChangeType.REMOVED, item)
    }

    /**
     * Matches by equality and removes only the first equal item. An item not in the cart is
     * ignored and no event is sent.
     */
    fun removeItem(item: OrderItem) {
        if (cartItems.contains(item)) {
            removeItemAt(cartItems.indexOf(item))
        }
    }

    /**
     * percent is stored times 100, so 10 becomes 1000, and getTotal divides by 10000 to get back
     * 0.10. The new discount replaces any earlier one.
     */
    fun applyDiscount(percent: Int, name: String) {
        markDirty()
        discount = Discount(percent * 100, name)
        notifyListeners(ChangeType.DISCOUNT, null)
    }

    fun getTotal(): Long {
        var total: Long = 0
        for (item in cartItems) {
            total += item.lineBaseTotal
        }
        if (discount != null) {
            // Example: lines summing to 1250 cents with a 10% discount give 125 off, leaving 1125.
            // For 125 cents, the 12.5 cent discount rounds half down to 12, leaving 113.
            val rate = discount!!.percent / 10000.0
            total -= BigDecimal(total * rate)
                .setScale(0, RoundingMode.HALF_DOWN)
                .toLong()
        }
        return total
    }

    /** An amount in cents as euros with the symbol, e.g. 1250 as € 12,50. */
    fun formatCurrency(amount: Long): String = DialogUtils.formatAmount(amount, true)

    /**
     * Precedence runs as follows. A current OrdersManager session's amount wins first. Next, when
     * cachedTotal is not positive and the active order has an openAmount, that amount in cents is
     * used for a pending order and getTotal for any other. Next comes a positive cachedTotal.
     * Otherwise getTotal is used.
     */
    fun getPayableTotal(): Long {
        val session = OrdersManager.currentSession
        if (session != null)
            return session.amount.toLong()
        if (cachedTotal <= 0 && activeOrder != null && activeOrder!!.openAmount != null)
        {
            val amount = activeOrder!!.openAmount!!
                .multiply(BigDecimal(100))
            val total = if (amount != null) amount else BigDecimal.ZERO
            return if (activeOrder?.pending == true) total.toLong() else getTotal()
        }
        else if (cachedTotal > 0) return cachedTotal
        else return getTotal()
    }

    /**
     * Returns the quantity of the first item whose productId equals id, or 0 when none does.
     * Temporary negative ids can be looked up too.
     */
    fun getQuantity(id: Int): Int {
        for (item in cartItems) {
            if (item.productId == null || item.productId != id) continue
            return item.quantity
        }
        return 0
    }

    /**
     * Called at the start of each cart change. With no active order it does nothing.
     */
    fun markDirty() {
        if (activeOrder != null) activeOrder!!.selected = true
    }

    /**
     * An existing line for the product takes the new quantity outright rather than adding to it. A
     * quantity of 0 removes that line with a REMOVED event. Otherwise a new line is built from the
     * product's price, VAT rate and category name and is added through addItem.
     */
    fun addOrUpdateItem(product: Product, quantity: Int) {
        markDirty()
        var found = false
        var index = 0
        for (item in cartItems) {
            if (item.productId == null || item.productId != product.id) {
                index += 1
            } else {
                item.quantity = quantity
                if (item.quantity == 0) {
                    // The loop breaks right after this removal, so iteration does not continue
                    // over the changed list.
                    cartItems.removeAt(index)
                    notifyListeners(ChangeType.REMOVED, item)
                } else {
                    notifyListeners(ChangeType.CHANGED, item)
                }
                found = true
                break
            }
        }
        if (!found) {
            // A product with no category is looked up as -1. When no category is found, the line's
            // category name is null.
            val category = CategoriesManager.getCategoryById(product.categoryId ?: -1)
            val item = OrderItem(
                product.id,
                product.name,
                quantity,
                PaymentLine(product.price, vatRate = VatRate.lookupByVatValue(product.vatValue)),
                category?.name
            )
            addItem(item)
        }
    }

    /**
     * Returns the unitAmount of the first item with this productId. It returns 0 when no item
     * matches or when that item's unitAmount is null.
     */
    fun getItemRate(id: Int): Float {
        var rate = 0f
        for (item in cartItems) {
            if (item.productId == null || item.productId != id) continue
            if (item.unitAmount != null) rate = item.unitAmount!!
            break
        }
        return rate
    }

    /**
     * clear runs first, so listeners get CLEAR and then RESTORE. The items are the saved objects
     * themselves, while the order and discount are fresh copies.
     */
    fun restoreSnapshot() {
        clear()
        cartItems.addAll(savedItems)
        activeOrder = savedOrder?.copy()
        discount = savedDiscount?.copy()
        notifyListeners(ChangeType.RESTORE, null)
    }

    /**
     * The returned list is new, but its items are the cart's own objects. Clearing temporary ids
     * and negating prices therefore also changes the items in cartItems.
     */
    fun snapshotItems(negate: Boolean = false): List<OrderItem> {
        val items = ArrayList<OrderItem>()
        items.addAll(cartItems)
        for (item in items) {
            // Temporary ids (below 1) are cleared
            if (item.productId != null && item.productId!! < 1) item.productId = null
            if (negate) item.price.amount = item.price.amount.negate()
        }
        return items
    }

    /**
     * Flips the sign of every item's price amount in place, so calling it twice restores the
     * originals. It always returns true.
     */
    fun negatePrices(): Boolean {
        for (item in cartItems) {
            item.price.amount = item.price.amount.negate()
        }
        return true
    }
}
