/*
 * Shows a cart as a sheet, fills it from the pending order's items, lets the user change
 * quantities or swipe rows away, and keeps the total in cents on the button. The view model owns
 * the row list and total, and the adapter, each row's CartItemListener and updateTotal all read
 * and write that same list. The button starts CheckPinActivity. A successful result copies the
 * rows into Cart and starts PaymentActivity.
 */
package app.cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseSheetFragment
import app.databinding.InvoiceListBindingBase
import app.databinding.QuantityEditBinding
import app.base.ClickListener
import app.listeners.SwipeCallback
import app.remote.Cart
import app.model.CurrencyFormats
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.check_pin.CheckPinActivity
import com.mividex.pinbox.mpos.ui.payment.PaymentActivity
import java.util.Currency

class CartFragment : BaseSheetFragment() {

    /**
     * Set in onCreateView; updateTotal and the adapter both use it, so neither may run before the
     * view exists.
     */
    lateinit var binding: InvoiceListBindingBase
    lateinit var viewModel: CartViewModel
    lateinit var adapter: CartAdapter

    companion object {
        const val ZERO = 0
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code passed when the button starts CheckPinActivity.
        if (requestCode == 3767
            && resultCode == Activity.RESULT_OK) {
            // Cart is rebuilt from scratch so only the sheet's current rows reach payment; for
            // example, rows with quantities 2 and 0 give one Cart item.
            Cart.clear()
            viewModel.items.forEach { if (it.quantity > ZERO) Cart.addItem(it) }
            dismiss()
            // A missing intent or extra counts as unverified.
            val verified = data?.getBooleanExtra("check_code", false) ?: false
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra("refund_verified", verified)
            startActivityForResult(intent, 3767)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InvoiceListBindingBase.inflate(inflater, container, false)
        // Scoped to this fragment, so the list outlives the view; the isEmpty check below keeps
        // the order items from being added twice.
        viewModel = ViewModelProvider(this).get(CartViewModel::class.java)
        binding.apply {
            details = viewModel
            listener = DialogUtils.DialogCompanion
        }
        // Returned items are copied with a negated price
        viewModel.order?.orderItems?.takeIf { viewModel.items.isEmpty() }?.let {
            it.toMutableList().forEach { item ->
                val copy = item.copy()
                copy.price.amount = copy.price.amount.negate()
                viewModel.items.add(copy)
            }
        }
        adapter = CartAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        context?.let {
            // Swiping a row drops it from the list, refreshes the rows and recomputes the total
            // through removeItem.
            object : SwipeCallback(it) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    adapter.removeItem(viewHolder.adapterPosition)
                }
            }.also {
                ItemTouchHelper(it).attachToRecyclerView(binding.recyclerView) }
        }
        binding.button.model = object : ClickListener {
            override fun onClick() {
                val intent = Intent(context, CheckPinActivity::class.java)
                startActivityForResult(intent, 3767)
            }
        }
        updateTotal()
        return binding.root
    }

    /**
     * Sums price in cents times quantity over every row, e.g. -250 × 2 plus -100 × 1 gives -600,
     * formatted in euros as -6.0. The button is disabled only at exactly zero, so a negative total
     * keeps it enabled.
     */
    fun updateTotal() {
        viewModel.total = 0.toLong()
        viewModel.items.forEach {
            viewModel.total += it.price.amountInCents * it.quantity
        }
        binding.button.setDisabled(viewModel.total == 0.toLong())
        binding.totalText.text = with (
                CurrencyFormats.createLocaleFormat("nl", 2, 10)) {
            this.currency = Currency.getInstance("EUR")
            this.format(viewModel.total / 100.0)
        }
    }

    inner class CartAdapter : RecyclerView.Adapter<CartAdapter.CartViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
            val binding = QuantityEditBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            return CartViewHolder(binding)
        }

        /**
         * Each bind builds a fresh CartItemListener that captures the current position, so the
         * row's callbacks act on the index it had at bind time.
         */
        override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
            val item = viewModel.items[position]
            with (holder.binding) {
                hint = getString(R.string.payment_product_name)
                titleView.visibility = View.GONE
                value = item.name
                hint = getString(R.string.product)
                // Line total in cents, e.g. 250 × 3 = 750, formatted as 7.5 euros.
                val price = item.price.amountInCents * item.quantity
                val format = CurrencyFormats.createLocaleFormat("nl", 2, 10)
                format.currency = Currency.getInstance("EUR")
                label = format.format(price / 100.0)
                editText.isEnabled = false
                quantitySelector.setValueState(item.quantity)
                quantitySelector.limit = item.quantity
                quantitySelector.listener = (
                    CartItemListener(item, holder, this@CartFragment, this@CartAdapter, position))
            }
        }

        override fun getItemCount(): Int = viewModel.items.size

        /**
         * notifyDataSetChanged rebinds every row, so later rows get listeners with their shifted
         * positions before the total is recomputed.
         */
        fun removeItem(position: Int) {
            viewModel.items.removeAt(position)
            notifyDataSetChanged()
            updateTotal()
        }

        inner class CartViewHolder(
                val binding: QuantityEditBinding): RecyclerView.ViewHolder(binding.root)
    }
}
