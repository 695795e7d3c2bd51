/*
 * Shows the cart's order items in a RecyclerView, with an optional discount row after them, and
 * keeps the list, empty state and order buttons in step with the shared Cart. The fragment
 * registers itself with Cart under its hashCode in onStart and unregisters in onDestroy. Cart then
 * calls onItemChanged, which copies Cart.cartItems into the adapter's own list before notifying
 * it. onCreateView must run first, because it sets the binding, viewModel and adapter that every
 * later callback uses. Swiping a row either clears the cart discount or removes the item from
 * Cart, and the Cart event that follows redraws the list.
 */
package app.payment.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mividex.pinbox.mpos.R

import java.text.SimpleDateFormat
import java.util.Locale

import app.cart.item.CartItemView
import app.databinding.ListScreenBinding2
import app.export.ExportListener
import app.export.ReportType
import app.model.Discount
import model.OrderItem
import app.model.User
import app.orderdetails.InputDialog
import app.remote.Cart
import app.remote.CurrentUserHolder
import app.terminal2.ServerConfig
import app.ui.dispatch.DateFormatter
import app.ui2.DialogUtils
import app.viewmodel2.ChangeType
import app.viewmodel2.ItemChangeListener
import app.base.BaseFragment
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment
import app.listeners.SwipeCallback
import locale.LanguageManager

class CheckoutFragment : BaseFragment(), ItemChangeListener, ExportListener {

    /**
     * Holds a copy of Cart.cartItems, not the cart's own list, so every Cart event has to refill
     * it before the adapter is notified.
     */
    lateinit var adapter: CheckoutAdapter
    /**
     * Scoped to this fragment through ViewModelProvider; OrderGroupNameCallback and
     * onExportSelected write orderName and siteId into it before calling saveOrderGroup.
     */
    lateinit var viewModel: CashRegisterViewModel
    lateinit var binding: ListScreenBinding2

    /**
     * Set to swallow exactly one ADDED or CHANGED event; any REMOVED event
     * clears it without being swallowed.
     */
    var skipNextUpdate = false

    /** Phones and the cash register dialog open other screens as an activity; tablets show them in the right pane. */
    val isSettingsMode: Boolean get() = !isTablet || (parentFragment as CashRegisterFragment).inDialog

    /**
     * When ServerConfig.logging is set, the caption, message view and bottom bar are all hidden.
     * Otherwise the caption shows only for a non-empty cart with no active order, and the message
     * view and bottom bar show only while an active order exists, whose reference fills
     * actionView.
     */
    fun updateButtons() {
        if (ServerConfig.logging) {
            binding.captionView.visibility = View.GONE
            binding.messageView.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
        } else {
            binding.captionView.visibility = if (Cart.activeOrder == null && !Cart.cartItems.isEmpty() && !ServerConfig.logging) View.VISIBLE else View.GONE
            binding.messageView.visibility = if (Cart.activeOrder == null) View.GONE else View.VISIBLE
            binding.bottomLayout.visibility = if (Cart.activeOrder == null) View.GONE else View.VISIBLE
            if (Cart.activeOrder != null)
                binding.actionView.text = Cart.activeOrder!!.reference
            else
                binding.actionView.text = ""
        }
    }

    /**
     * The default name is the current time formatted in the app language's locale. It is stored in
     * viewModel.orderName before the dialog opens, so confirming without onTextEntered keeps it as
     * the name. The create flag picks the title and message strings and tells the callback whether
     * to create a new order or rename the active one.
     */
    fun showSaveOrderDialog(create: Boolean) {
        val locale = Locale(LanguageManager.language)
        val format = SimpleDateFormat("dd MMMM, HH:mm", locale)
        val date = DateFormatter.formatNow(format)
        val hint = getString(R.string.save_order_hint, date)
        viewModel.orderName = hint

        InputDialog.showInputDialog(context, getString(if (create) R.string.save_order else R.string.change_order_name),
                getString(if (create) R.string.save_order_message else R.string.change_order_name_message), hint, "",
                OrderGroupNameCallback(create, this))
    }

    /**
     * A non-negative position redraws only that row; a negative one, such as -1 for an item that
     * was not found, redraws the whole list.
     */
    override fun onItemAdded(position: Int) {

        if (position >= 0)
            adapter.notifyItemChanged(position)
        else
            adapter.notifyDataSetChanged()
    }

    /**
     * Only ReportType.SITES is handled. Here position indexes the current user's sites, using an
     * empty User when none is set, and the chosen site's externalId is stored before the order
     * group is saved. Null and other types do nothing.
     */
    override fun onExportSelected(type: ReportType?, position: Int) {
        when (type) {
            ReportType.SITES -> {
                val user = CurrentUserHolder.currentUser ?: User()
                viewModel.siteId = user.sites[position].externalId
                viewModel.saveOrderGroup()
            }
            else -> {
            }
        }
    }

    /**
     * Same rule as onItemAdded, but a valid position runs the removal animation for that row only.
     */
    override fun onItemRemoved(position: Int) {

        if (position >= 0)
            adapter.notifyItemRemoved(position)
        else
            adapter.notifyDataSetChanged()
    }

    /**
     * Each handled branch first copies Cart.cartItems into the adapter list, since the adapter
     * keeps its own copy. ADDED and CHANGED find the item by productId and scroll to it. REMOVED
     * and the bulk types rebind the whole list.
     */
    override fun onItemChanged(updateType: ChangeType, orderItem: OrderItem?) {
        when (updateType) {
            ChangeType.ADDED -> {

                // The flag is reset here, so it swallows only this one event.
                if (skipNextUpdate) {
                    skipNextUpdate = false
                    return
                }

                adapter.items.clear()
                adapter.items.addAll(Cart.cartItems)
                orderItem?.let { item ->
                    val position = adapter.indexOfItem(item)

                    refreshEmptyState()

                    adapter.notifyItemInserted(position)
                    // Posting runs the scroll on a later pass of the main thread, after the insert
                    // notification above.
                    Handler().post(ScrollToPositionRunnable(this, position))
                }
                updateButtons()
            }
            ChangeType.REMOVED -> {
                // A REMOVED event clears any pending skip without being swallowed, so a flag left
                // over from an earlier action cannot hide the next add.
                skipNextUpdate = false
                adapter.items.clear()
                adapter.items.addAll(Cart.cartItems)
                adapter.notifyDataSetChanged()
                refreshEmptyState()
                updateButtons()
            }
            ChangeType.CHANGED -> {

                if (skipNextUpdate) {
                    skipNextUpdate = false
                    return
                }

                adapter.items.clear()
                adapter.items.addAll(Cart.cartItems)
                // Unlike ADDED, this branch refreshes neither the empty state nor the buttons.
                orderItem?.let { item ->
                    val position = adapter.indexOfItem(item)

                    adapter.notifyItemChanged(position)
                    Handler().post(ScrollToPositionRunnable(this, position))
                }
            }
            // These events can swap the discount or replace the whole item list, so the adapter's
            // discount is reassigned and everything is rebound. Here the adapter takes the
            // Cart.discount object itself, whereas onCreateView builds a new Discount from it.
            ChangeType.DISCOUNT, ChangeType.GROUP, ChangeType.CLEAR, ChangeType.RESTORE -> {

                updateButtons()
                adapter.discount = Cart.discount
                adapter.items.clear()
                adapter.items.addAll(Cart.cartItems)
                adapter.notifyDataSetChanged()
                refreshEmptyState()
            }
            else -> {
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkout, container, false)
        viewModel = ViewModelProvider(this).get(CashRegisterViewModel::class.java)

        binding.setViewModel(DialogUtils)
        binding.setModel(viewModel)

        // An "in_dialog" argument sets viewModel.ready and defaults to true when the key is
        // absent; with no arguments at all, ready keeps its current value.
        arguments?.let {
            viewModel.ready = it.getBoolean("in_dialog", true)
        }

        // The adapter and the swipe handling are set up only while a context exists; later
        // callbacks that use adapter rely on this having run.
        context?.let { context ->
            val discount = Cart.discount
            // The adapter gets a copy of the cart items, plus a new Discount built from the cart's
            // percent and description, or null when the cart has no discount.
            adapter = CheckoutAdapter(mutableListOf<OrderItem>().also { list -> list.addAll(Cart.cartItems) }, if (discount == null) null else Discount(discount.percent, discount.description))
            binding.itemList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.itemList.itemAnimator = DefaultItemAnimator()
            binding.itemList.adapter = adapter

            val callback = object : SwipeCallback(context) {

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
                    // With a discount, the discount row sits at index items.size, so swiping it
                    // clears Cart.discount and sends DISCOUNT. Any other index goes to
                    // Cart.removeItemAt as an item index. Example: with three items and a
                    // discount, swiping index 3 drops the discount, and swiping index 1 removes
                    // the second item.
                    val index = viewHolder.adapterPosition
                    if (adapter.discount != null && index == adapter.items.size) {
                        Cart.discount = null
                        Cart.notifyListeners(ChangeType.DISCOUNT, null)
                    } else {
                        Cart.removeItemAt(index)
                    }
                }
            }

            val itemTouchhelper = ItemTouchHelper(callback)
            itemTouchhelper.attachToRecyclerView(binding.itemList)
        }

        // Observing with viewLifecycleOwner stops the observer when this view is destroyed, even
        // if the fragment itself lives on.
        viewModel.state.observe(viewLifecycleOwner, OrderGroupStateObserver(this))

        // The footer toggles tax display; its label follows viewModel.enabled at the time the view
        // is created.
        binding.footerView.text = getString(if (viewModel.enabled) R.string.payment_hide_tax else R.string.payment_show_tax)

        // Each view gets its own ActionClickListener index; refreshEmptyState uses index 6 for the
        // title when an order is active.
        binding.footerView.setOnClickListener(ActionClickListener(this, 0))
        binding.messageView.setOnClickListener(ActionClickListener(this, 1))
        binding.captionView.setOnClickListener(ActionClickListener(this, 2))
        binding.subtitleView.setOnClickListener(ActionClickListener(this, 3))
        binding.actionView.setOnClickListener(ActionClickListener(this, 4))
        binding.imageView.setOnClickListener(ActionClickListener(this, 5))

        binding.topLayout.setOnTouchListener(ViewTouchListener(this))

        refreshEmptyState()
        updateButtons()

        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroy() {
        // Uses the same hashCode key as addListener in onStart, so this removes the registration
        // that onStart made.
        Cart.removeListener(hashCode())
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times over the fragment's life, and each call registers under the
        // same hashCode key.
        Cart.addListener(hashCode(), this)
    }

    /**
     * Walks only the child views currently attached, so exceptIndex is a child index rather than
     * an adapter position. Every other CartItemView, the discount row included, leaves editing,
     * loses its selection style and collapses its quantity selector.
     */
    fun collapseOtherSelectors(exceptIndex: Int) {
        for (i in 0 until binding.itemList.childCount) {
            if (i != exceptIndex) {
                val view = binding.itemList.getChildAt(i)
                val viewHolder = binding.itemList.getChildViewHolder(view)
                val itemView = viewHolder.itemView
                (itemView as? CartItemView)?.let { cartItemView ->
                    cartItemView.setEditing(false)
                    cartItemView.applySelectionStyle(false)

                    val selector = cartItemView.binding.quantitySelector
                    // Pending callbacks on the selector's resetHandler are cleared before the
                    // collapse starts, so none of them runs on the collapsed selector.
                    selector.resetHandler.removeCallbacksAndMessages(null)
                    selector.animateExpanded(false)
                }
            }
        }
    }

    /**
     * restore is true when Cart.removedItems is empty, so !restore means removed items exist. The
     * title offers deleting the group when an order is active, restoring when the cart is empty
     * but items were removed, and otherwise the empty_list text with the SYNC_ORDERS listener. The
     * footer shows only for a non-empty cart with VAT enabled.
     */
    fun refreshEmptyState() {
        val empty = Cart.cartItems.isEmpty()
        val restore = Cart.removedItems.isEmpty()
        binding.sectionTitleView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.itemList.visibility = if (empty) View.GONE else View.VISIBLE
        binding.footerView.visibility = if (empty || !viewModel.vatEnabled) View.GONE else View.VISIBLE

        if (Cart.activeOrder != null) {
            binding.titleView.text = getString(R.string.delete_order_group)
            binding.titleView.setOnClickListener(ActionClickListener(this, 6))
        } else if (empty && !restore) { // cart is empty but removed items can be restored
            binding.titleView.text = getString(R.string.restore_list)
            binding.titleView.setOnClickListener(RestoreClickListener.INSTANCE)
        } else {
            binding.titleView.text = getString(R.string.empty_list)
            binding.titleView.setOnClickListener(SyncClickListener.SYNC_ORDERS)
        }
    }

    /**
     * An inner class, so binding can read the fragment's viewModel. It lists the items first and
     * adds one discount row only when discount is non-null.
     */
    inner class CheckoutAdapter(var items: MutableList<OrderItem>, var discount: Discount?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            // Both view types use a CartItemView; only the holder class differs, and
            // onBindViewHolder checks that class to choose how to bind.
            val itemView: CartItemView = CartItemView(context, null)
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            return if (viewType == TYPE_DISCOUNT)
                DiscountViewHolder(itemView)
            else
                ItemViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                val orderItem = items[position]
                holder.orderItemView.setOrderItem(orderItem)
                // The minus button shows only when both viewModel.enabled and viewModel.vatEnabled
                // are true.
                holder.orderItemView.binding.minusButton.visibility = if (viewModel.enabled && viewModel.vatEnabled) View.VISIBLE else View.GONE
                holder.orderItemView.setVatValue(orderItem.price.vatRate.vatValue)

                // The listener gets the fragment, the position at bind time, this adapter, the
                // item and its holder.
                holder.orderItemView.listener = CartItemActions(this@CheckoutFragment, position, this, orderItem, holder)
            } else if (holder is DiscountViewHolder) {
                discount?.let { discount ->
                    holder.orderItemView.setDiscount(discount)
                }
            }
        }

        // the discount row follows the last item
        override fun getItemViewType(position: Int): Int {
            return if (discount == null || position != items.size)
                TYPE_ITEM
            else
                TYPE_DISCOUNT
        }

        /**
         * The discount row adds one to the count: two items with a discount give 3 rows, positions
         * 0 and 1 for items and 2 for the discount.
         */
        override fun getItemCount(): Int {
            return if (discount == null)
                items.size
            else
                items.size + 1
        }

        /**
         * Scans the whole list and keeps the last index whose productId matches, so when
         * productIds repeat the later row wins; returns -1 when nothing matches.
         */
        fun indexOfItem(item: OrderItem): Int {

            var index = -1
            for ((i, orderItemData) in items.withIndex()) {
                if (item.productId == orderItemData.productId)
                    index = i
            }
            return index
        }

        inner class ItemViewHolder(val orderItemView: CartItemView) : RecyclerView.ViewHolder(orderItemView)

        inner class DiscountViewHolder(val orderItemView: CartItemView) : RecyclerView.ViewHolder(orderItemView)
    }

    companion object {
        private const val NO_POSITION = 0
        /**
         * The values getItemViewType returns and onCreateViewHolder checks to pick the holder
         * class.
         */
        private const val TYPE_ITEM = 0
        private const val TYPE_DISCOUNT = 1
    }
}
