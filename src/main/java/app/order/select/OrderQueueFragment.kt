/*
 * Lists the open order groups from OrderGroupManager in one of two modes, chosen by the
 * IS_ADD_TO_ORDER_STATE argument and kept in viewModel.ready. In add mode, a row click stores the
 * group in viewModel.selection through SelectOrderGroupClick. The action button then merges Cart's
 * items into that group and sends the update, with a blocking loading dialog shown until
 * onOrderUpdated runs. In continue mode, a row click hands the group to ContinueOrderClick. Each
 * new group list or selection resets the adapter's section headings and redraws every row.
 */
package app.order.select

import android.graphics.Paint
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.service.Outcome
import app.base.BaseFragment
import app.base.ClickListener
import app.databinding.DetailsSummaryBinding
import app.databinding.ListBinding2
import app.databinding.TextValueBinding
import model.OrderItem
import app.remote.Cart
import app.remote.OrderGroupManager
import app.remote.SiteCache
import app.ui2.DialogClickListener
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import kotlin.jvm.internal.Ref
import locale.LanguageManager
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale

class OrderQueueFragment : BaseFragment() {

    companion object {
        /** The queue in add-to-order mode (true) or continue-order mode (false). */
        fun newInstance(isAddToOrderState: Boolean) = OrderQueueFragment().apply {
            // The flag is read back in onCreateView; a fragment created without this argument
            // falls back to continue-order mode.
            arguments = Bundle().apply { putBoolean("IS_ADD_TO_ORDER_STATE", isAddToOrderState) }
        }
    }

    /**
     * All four are set in onCreateView; the adapter, the click listeners and SelectOrderGroupClick
     * read them, so nothing may use them before the view exists.
     */
    lateinit var binding : ListBinding2
    lateinit var viewModel : SelectionViewModel
    lateinit var adapter : OrderQueueAdapter
    lateinit var loadingDialog : AlertDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_queue, container, false)

        viewModel = ViewModelProvider(this).get(SelectionViewModel::class.java)

        // ready is the mode flag for the whole screen: it decides the action button's visibility
        // and, in the adapter, which click model and colours each row gets.
        viewModel.ready = arguments?.getBoolean("IS_ADD_TO_ORDER_STATE") ?: false
        viewModel.lock.buttonVisible.set(viewModel.ready)
        binding.listState = viewModel.lock

        // Non-cancelable loading dialog with an empty message and a hidden close button
        val context = requireContext()
        val loadingInflater = LayoutInflater.from(context)
        // The ref lets DialogClickListener be built before the dialog exists; its element is
        // filled only after create().
        val dialogRef = Ref.ObjectRef<AlertDialog>()
        val builder = AlertDialog.Builder(context)
        val loadingBinding: TextValueBinding = DataBindingUtil.inflate(
            loadingInflater, R.layout.rabo_loading_indicator, null, false)
        loadingBinding.setText("")
        loadingBinding.container.textView.visibility = View.GONE
        loadingBinding.container.setModel(DialogClickListener(dialogRef, null))
        builder.setView(loadingBinding.root)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialogRef.element = dialog
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        loadingDialog = dialog

        // Each emission replaces selectedItems with the full group list, so the adapter always
        // works on the latest list.
        OrderGroupManager.orderGroups.observe(viewLifecycleOwner, Observer {
            viewModel.selectedItems = it
            refreshList()
        })

        // Rebinding on a new selection moves the enabled mark to the chosen row.
        viewModel.selection.observe(viewLifecycleOwner, Observer {
            refreshList()
        })

        binding.actionButton.setModel(object : ClickListener {
            override fun onClick() {
                // With nothing selected the click does nothing, and no loading dialog appears.
                val selectedGroup = viewModel.selection.getValue() ?: return
                loadingDialog.show()

                Cart.activeOrder = selectedGroup

                // items is a new list, but it holds the same OrderItem objects as originalItems,
                // so quantity edits below also change the group's original entries; the restore
                // list exists to undo them.
                val items = selectedGroup.orderItems.toMutableList()

                val cartItems = Cart.snapshotItems()
                val originalItems = selectedGroup.orderItems
                val restore = mutableListOf<() -> Unit>()

                // Merges the cart into the group: a product already present gets its quantity and
                // unit amount added to; a new product, or a line without one (a free amount), is
                // appended.
                for (cartItem in cartItems) {
                    // A cart line without productId never matches, and only the first matching
                    // group item is used. Example: a group line for product A with quantity 3 and
                    // unitAmount 2.0 meets a cart line for A with quantity 2 and unitAmount 1.5,
                    // giving quantity 5 and unitAmount 3.5; a null unitAmount counts as 0.
                    val filter = items.filterIsInstance<OrderItem>().filter { cartItem.productId != null && it.productId == cartItem.productId }
                    if (filter.isNotEmpty()) {
                        val orderItem = filter.first()
                        val oldQuantity = orderItem.quantity
                        val oldUnitAmount = orderItem.unitAmount
                        restore.add { orderItem.quantity = oldQuantity; orderItem.unitAmount = oldUnitAmount }
                        orderItem.quantity += cartItem.quantity
                        orderItem.unitAmount = (cartItem.unitAmount ?: 0f) + (orderItem.unitAmount ?: 0f)

                        // Removing and re-adding moves the merged line to the end of the list.
                        items.remove(orderItem)
                        items.add(orderItem)

                    } else {
                        items.add(cartItem)
                    }
                }
                // The group is changed in place before the update is sent, so the UI may see the
                // merged items until a failure undoes them.
                selectedGroup.orderItems = items
                // The cart is cleared only when the update reports SUCCESS, so a failed update
                // keeps the cart's items.
                OrderGroupManager.updateOrderGroup(selectedGroup) { state: Outcome ->
                    if (state == Outcome.FAILURE) {
                        // On failure, each saved quantity and unitAmount is put back first, then
                        // the original list, so the group matches its state before the click.
                        restore.forEach { it() }
                        selectedGroup.orderItems = originalItems
                    }
                    onOrderUpdated(state)
                }
            }
        })

        adapter = OrderQueueAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        return binding.root
    }

    /**
     * Resetting the three heading positions to -1 lets the next full bind pass hand out the
     * section headings again; without the reset, a heading could stay tied to a row position that
     * now holds another group.
     */
    private fun refreshList() {
        adapter.lastPartlyFulfilledPosition = -1
        adapter.todayPosition = -1
        adapter.earlierPosition = -1
        adapter.notifyDataSetChanged()
    }

    private fun onOrderUpdated(state: Outcome) {
        when (state) {
            Outcome.FAILURE -> {
                loadingDialog.dismiss()
                // The dialog is dismissed even when the fragment is detached; the error alert
                // needs an attached fragment for its context and strings.
                if (!isAdded) return
                DialogUtils.showAlertDialog(context,
                    getString(R.string.error),
                    getString(R.string.generic_error_message),
                    getString(R.string.action_ok))
            }
            Outcome.SUCCESS -> {

                // Only after a successful update is the cart emptied; the list is then fetched
                // again through ItemsAddedCallback.
                Cart.clear()

                loadingDialog.dismiss()

                OrderGroupManager.getOpenOrderGroups(ItemsAddedCallback(this))
            }
        }
    }

    inner class OrderQueueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Each holds the position of the row that showed its section heading (partly fulfilled,
         * today, earlier), or -1 if none has been bound since the last reset. The first row of a
         * section to be bound claims the heading, and later rows of that section get an empty
         * price text. For example, with today rows at positions 0, 1 and 2 bound in order, row 0
         * shows the today heading and rows 1 and 2 show none.
         */
        var lastPartlyFulfilledPosition = -1
        var todayPosition = -1
        var earlierPosition = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: DetailsSummaryBinding = DataBindingUtil.inflate(
                inflater, R.layout.rabo_order_queue_item, parent, false)

            return OrderViewHolder(binding)
        }

        override fun getItemCount(): Int {
            // The count is the size of selectedItems; sorting does not change it.
            return viewModel.selectedItems.sortedWith(SelectedFirstComparator()).size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val viewHolder = holder as OrderViewHolder
            // Positions index the list as sorted by SelectedFirstComparator, and the list is
            // sorted again for every bind.
            val orderGroup = viewModel.selectedItems.sortedWith(SelectedFirstComparator()).get(position)

            val timeFormat = SimpleDateFormat("HH:mm", Locale(LanguageManager.language))
            val dateFormat = SimpleDateFormat("dd MMMM, HH:mm", Locale(LanguageManager.language))
            // Today's groups show only the time, and other groups show the day and month too. Both
            // formats use the locale from LanguageManager.language.
            val isToday = DateUtils.isToday(orderGroup.modifiedDate.time)
            // A null pending counts as not pending.
            val pending = orderGroup.pending ?: false
            // The title is cleared first, so only the heading row of the partly fulfilled section
            // shows the no-longer-editable note.
            viewHolder.binding.title = ""

            if (pending) {
                if (lastPartlyFulfilledPosition == -1 || lastPartlyFulfilledPosition == position) {
                    lastPartlyFulfilledPosition = position
                    viewHolder.binding.price = getString(R.string.partly_fulfilled)
                    viewHolder.binding.title = getString(R.string.editing_no_longer_possible)

                } else {
                    viewHolder.binding.price = ""
                }
            } else if (isToday) {
                if (todayPosition == -1 || todayPosition == position) {
                    todayPosition = position
                    viewHolder.binding.price = getString(R.string.today)
                } else {
                    viewHolder.binding.price = ""
                }
            } else {
                if (earlierPosition == -1 || earlierPosition == position) {
                    earlierPosition = position
                    viewHolder.binding.price = getString(R.string.earlier)
                } else {
                    viewHolder.binding.price = ""
                }
            }
            // The strike-through flag is OR-ed into the status view of every row, whatever its
            // state.
            viewHolder.binding.statusView.paintFlags = viewHolder.binding.statusView.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)

            // Amounts use a Dutch euro currency format with at most two decimals; a null amount
            // shows as zero.
            val openAmount = orderGroup.openAmount ?: BigDecimal.ZERO
            val openNumberFormat = NumberFormat.getCurrencyInstance(Locale("nl"))
            openNumberFormat.maximumFractionDigits = 2
            openNumberFormat.currency = Currency.getInstance("EUR")
            val openFormattedNumber = openNumberFormat.format(openAmount)

            // The total appears only when it differs from the open amount. For a total of 50 and
            // an open amount of 20, code shows the total and subtitle shows the open amount; when
            // they are equal, code is empty.
            val totalFormattedNumber = if (orderGroup.totalAmount != orderGroup.openAmount) {
                val totalAmount = orderGroup.totalAmount ?: BigDecimal.ZERO
                val totalNumberFormat = NumberFormat.getCurrencyInstance(Locale("nl"))
                totalNumberFormat.maximumFractionDigits = 2
                totalNumberFormat.currency = Currency.getInstance("EUR")
                totalNumberFormat.format(totalAmount)
            } else ""

            val siteId = orderGroup.siteId ?: ""
            val siteById = SiteCache.getSiteById(siteId)

            var modifiedDate = if (isToday) {
                timeFormat.format(orderGroup.modifiedDate)
            } else {
                dateFormat.format(orderGroup.modifiedDate)
            }
            // The site name is appended only when more than one site is cached and the group's
            // site is found, giving for example "14:32 (Site name)".
            if (siteById != null && SiteCache.sites.size > 1) modifiedDate += " (${siteById.displayName})"

            viewHolder.binding.currency = orderGroup.reference
            viewHolder.binding.headline = modifiedDate
            viewHolder.binding.code = totalFormattedNumber
            viewHolder.binding.subtitle = openFormattedNumber
            // Rows start disabled; only in add mode does the row of the currently selected group
            // become enabled.
            viewHolder.binding.enabled = false
            // In add mode a pending group is greyed out with neither icon nor badge, and this
            // branch assigns it no click model.
            if (pending && viewModel.ready) {
                viewHolder.binding.iconView.visibility = View.GONE
                viewHolder.binding.badgeView.visibility = View.GONE
                viewHolder.binding.priceView.setTextColor(ContextCompat.getColor(requireContext(), R.color.iron))
                viewHolder.binding.subtitleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.iron))
                viewHolder.binding.titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.iron))
            } else {
                viewHolder.binding.priceView.setTextColor(ContextCompat.getColor(requireContext(), R.color.rabo_primary_darkest))
                viewHolder.binding.subtitleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.stone))
                viewHolder.binding.titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.rabo_primary_darkest))
                if (viewModel.ready) {
                    viewHolder.binding.iconView.visibility = View.VISIBLE
                    viewHolder.binding.badgeView.visibility = View.GONE
                    viewHolder.binding.enabled = viewModel.selection.value?.id == orderGroup.id
                    // Here a click selects the group and does not change the cart.
                    viewHolder.binding.setModel(SelectOrderGroupClick(this@OrderQueueFragment, orderGroup))
                } else {
                    viewHolder.binding.iconView.visibility = View.GONE
                    viewHolder.binding.badgeView.visibility = View.VISIBLE
                    // In continue mode this branch covers every group, pending or not;
                    // ContinueOrderClick itself sends pending groups to payment.
                    viewHolder.binding.setModel(ContinueOrderClick(orderGroup, this@OrderQueueFragment))
                }
            }
        }

        inner class OrderViewHolder(val binding: DetailsSummaryBinding) : RecyclerView.ViewHolder(binding.root) {
        }
    }
}
