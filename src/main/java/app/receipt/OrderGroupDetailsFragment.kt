/*
 * Shows one order group and its orders. It reads the group id from the arguments into a
 * fragment-scoped view model, builds a non-cancelable loading dialog, and wires the expandable
 * details panel and the button that opens the receipt bottom sheet. Two observers on the view
 * model's loadState drive the screen. The first toggles the button and dialog and, on
 * LOADING_DONE, rebuilds the order list. The second is a controller. The view then sets LOADING,
 * asks the manager for the group, and on callback stores it and sets LOADING_DONE.
 */
package app.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.ClickListener
import com.mividex.pinbox.mpos.R
import app.databinding.ButtonBarBinding
import app.databinding.TextValueBinding
import app.ui2.DialogClickListener
import kotlin.jvm.internal.Ref
import receipt2.ReceiptFragment
import app.remote.OrderGroupManager
import app.ui.NavigationClickListener

class OrderGroupDetailsFragment : Fragment() {

    companion object {
        const val DEFAULT_ID : Int = 0
        /**
         * Stores the id under "order_group_id", the same key onCreateView reads back.
         */
        fun newInstance(orderGroupId : Long) : OrderGroupDetailsFragment {
            val bundle = Bundle().apply {
                putLong("order_group_id", orderGroupId)
            }
            return OrderGroupDetailsFragment().apply {
                arguments = bundle
            }
        }
    }

    @JvmField
    var loadingDialog : AlertDialog? = null

    lateinit var viewModel: OrderGroupDetailsViewModel
    lateinit var binding: ButtonBarBinding
    /**
     * Kept on the fragment instance, not the view model, so a new fragment instance starts
     * collapsed.
     */
    private var expanded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonBarBinding.inflate(inflater, container, false)

        // Scoped to this fragment, so the same view model and its group are reused if the view is
        // recreated while the fragment lives.
        viewModel = ViewModelProvider(this).get(OrderGroupDetailsViewModel::class.java)
        arguments?.let {
            // Without arguments the id keeps the view model's default of 0.
            viewModel.orderGroupId = it.getLong("order_group_id")
        }
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        context?.let { context ->
            val inflater = LayoutInflater.from(context)
            // The ref lets the click listener be built before the dialog exists; its element is
            // filled once create() returns.
            val dialogRef = Ref.ObjectRef<AlertDialog>()
            val builder = AlertDialog.Builder(context)
            val loadingBinding = DataBindingUtil.inflate<TextValueBinding>(inflater, R.layout.rabo_loading_indicator, null, false)
            loadingBinding.setText("")
            val container = loadingBinding.container

            container.root.visibility = View.GONE
            container.setClickListener(DialogClickListener(dialogRef, null))
            builder.setView(loadingBinding.root)
                    .setCancelable(false)
            val dialog = builder.create()
            dialogRef.element = dialog
            // A transparent window background leaves only the inflated layout visible.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            loadingDialog = dialogRef.element
        }

        binding.details.setExpanded(expanded)
        binding.details.setModel(object: ClickListener {
            override fun onClick() {
                expanded = !expanded
                binding.details.detailsView.setExpanded(expanded, false)
            }
        })

        binding.primaryButton.setClickListener(object: ClickListener {
            override fun onClick() {
                // Shows the receipt as a bottom sheet in the child fragment manager, under a fixed
                // tag.
                ReceiptFragment.newInstance(viewModel.orderGroupId, true)
                        .show(childFragmentManager, "bottom_sheet_ledger_export")
            }
        })

        viewModel.loadState.observe(viewLifecycleOwner, Observer { loadState ->
            binding.primaryButton.setDisabled(loadState == LoadState.LOADING)
            loadingDialog?.let {
                // Any state but LOADING dismisses, including the initial NONE delivered when
                // observation starts.
                if (loadState == LoadState.LOADING) it.show() else it.dismiss()
            }
            when (loadState) {
                LoadState.LOADING_DONE -> {
                    // A null group leaves the list and summary as they were.
                    viewModel.orderGroup?.let { orderGroup ->
                        orderGroup.orders.orEmpty().sortedBy { it.id }.let { orders ->
                            with(binding.ordersList) {
                                // Cleared first so a repeated LOADING_DONE does not duplicate
                                // rows; orders are sorted by ascending id, and a null order list
                                // counts as empty.
                                removeAllViews()
                                orders.forEach { order ->
                                    addView(OrderSummaryView(context).apply {
                                        setOrder(order, OpenOrderDetailsListener(this@OrderGroupDetailsFragment, order))
                                    })
                                }
                            }
                            // The base amounts of all VAT rates are summed and become the
                            // summary's maximum, e.g. 10 + 5 + 0 gives 15.
                            viewModel.getAmountByType(null, true).let { total ->
                                binding.details.summary.setMaximumValue(total)
                            }
                        }
                    }
                }
                else -> {}
            }
        })
        // The screen's details and its share menu are filled in by the controller.
        viewModel.loadState.observe(viewLifecycleOwner, ReceiptScreenController(this, 0))
        // Set before the request so the dialog shows and the button is disabled while waiting.
        viewModel.loadState.value = LoadState.LOADING
        // Setting value directly assumes this callback runs on the main thread, as LiveData
        // requires for setValue.
        OrderGroupManager.getOrderGroup(viewModel.orderGroupId) { orderGroup ->
            viewModel.orderGroup = orderGroup
            viewModel.loadState.value = LoadState.LOADING_DONE
        }
        return binding.root
    }
}
