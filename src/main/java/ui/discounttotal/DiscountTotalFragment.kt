/*
 * Lists the cart's items in one recycler, followed by its discount if one is set, with every row a
 * cart item view. The adapter copies the item list and discount from the cart once, when it is
 * created, so later cart changes do not appear. The row count is the item count plus one trailing
 * row for a discount.
 */
package ui.discounttotal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.cart.item.CartItemView
import com.mividex.pinbox.mpos.R
import app.databinding.RecyclerViewBinding2
import app.model.Discount
import model.OrderItem
import app.remote.Cart

class DiscountTotalFragment : BaseFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = RecyclerViewBinding2.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = DiscountAdapter()
        return binding.root
    }

    inner class DiscountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * A snapshot taken once at construction; nothing here refreshes it.
         */
        var items: List<OrderItem> = Cart.snapshotItems()
        var discount: Discount? = Cart.discount
        /**
         * For example, 3 items and a discount give 4 rows, with the discount at position 3.
         */
        override fun getItemCount() = items.size + (if (discount != null) 1 else 0)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates this holder type.
            val viewHolder = holder as DiscountViewHolder
            val orderItem = if (position < items.size) items[position] else null
            if (orderItem != null) {
                viewHolder.discountView.setOrderItem(orderItem)
                with(viewHolder.discountView.binding.quantitySelector) {
                    // The selector's center image is disabled while the selector itself stays
                    // enabled.
                    binding.imageCenter.isEnabled = false
                    isEnabled = true
                }
            }
            // Only the position equal to items.size, which exists only when a discount is set,
            // shows the discount.
            if (position == items.size) discount?.let { viewHolder.discountView.setDiscount(it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Item rows and the discount row share one view type and one view class.
            return DiscountViewHolder(CartItemView(parent.context, null))
        }

        inner class DiscountViewHolder(val discountView: CartItemView) : RecyclerView.ViewHolder(discountView)
    }
}
