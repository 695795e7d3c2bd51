/*
 * Shows each order item of the activity-shared DiscountViewModel as a list row with its original
 * unit price, discount label and discounted price. The fragment arguments choose the selected row
 * and the discount type before the list is shown. Each row's figures come from the per-row
 * discount stored in the view model; without one, they come from the view model's current type and
 * the item's own discount. Whenever valueLive posts a value, every row is redrawn, and a row tap
 * goes to DiscountOptionClickListener with that row's position and stored discount.
 */
package discount

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QuantityEditBinding
import app.databinding.RecyclerBinding5
import app.base.BaseFragment
import app.model.CurrencyFormats
import app.model.MoneyMath
import model.OrderItem
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import order.discount.DiscountViewModel

class DiscountUnitFragment : BaseFragment() {

    companion object {

        const val DEFAULT_FLAG = 0

    }

    private lateinit var binding : RecyclerBinding5
    lateinit var viewModel : DiscountViewModel
    private lateinit var adapter : DiscountAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerBinding5.inflate(inflater, container, false)

        // Scoped to the activity, so the selection and discount type set here are shared with
        // every other fragment of that activity using this view model.
        viewModel = ViewModelProvider(requireActivity()).get(DiscountViewModel::class.java)
        val items : MutableList<OrderItem> = viewModel.loadItems()
        adapter = DiscountAdapter(items)

        // Selection and type change only when arguments exist; otherwise selectedIndex keeps what
        // the view model already held.
        arguments?.let {
            position = it.getInt("position", -1)
            type = it.getString("type", "")
            // A missing or empty type falls back to AMOUNT; any other value must match a
            // DiscountType constant name exactly, or valueOf throws IllegalArgumentException.
            if (type.isEmpty()) type = "AMOUNT"

            // A position of -1 means no row was passed, so a one-item list selects row 0 and a
            // longer list selects nothing.
            if (position > -1) {
                viewModel!!.selectedIndex = position
                viewModel!!.setDiscountType(DiscountType.valueOf(type))
            } else {
                viewModel!!.selectedIndex = if (items.size == 1) 0 else -1
            }
        }

        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.recyclerView.setAdapter(adapter)

        // The value itself is unused; every row's selection and figures depend on view model
        // state, so all rows are rebound.
        viewModel.valueLive.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }


        return binding.root
    }

    private var position = -1
    private var type = "AMOUNT"

    inner class DiscountAdapter(
        var orderItems: MutableList<OrderItem>
    ) : RecyclerView.Adapter<DiscountAdapter.DiscountViewHolder>() {

        inner class DiscountViewHolder(val binding : QuantityEditBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = orderItems.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) : DiscountViewHolder
        = DiscountViewHolder(QuantityEditBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {

            val item = orderItems[position]

            holder.binding.iconView.visibility = View.VISIBLE
            holder.binding.quantitySelector.visibility = View.GONE
            holder.binding.titleView.visibility = View.GONE
            holder.binding.editText.isLongClickable = false
            holder.binding.editText.isClickable = false
            // Only the row equal to selectedIndex is highlighted, so -1 leaves every row
            // unselected.
            holder.binding.buttonRow.isSelected = position == viewModel!!.selectedIndex
            // The strike-through flag is ORed into the existing flags, so it stays set on recycled
            // holders.
            holder.binding.plusLabel.paintFlags = holder.binding.plusLabel.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // A stored per-row entry takes priority; otherwise the type falls back to the view
            // model's current type, and the amount to the item's own discountAmount and then zero.
            val attribute = viewModel!!.discountsByIndex[position]
            val discountType = attribute?.discountType ?:  viewModel!!.currentDiscountType
            val price = item.price.amountOriginalInCents

            val discount = attribute?.discount ?: item.discountAmount ?: BigDecimal.ZERO
            val title: String
            val result: Long
            val discountAmount: Long
            when (discountType) {
                DiscountType.AMOUNT -> {
                    // The discount is scaled by 100 into cents. For example, a discount of 2.50
                    // gives 250 cents, and a price of 1000 cents gives a result of 750.
                    discountAmount = MoneyMath.multiplyToLong(100, discount)
                    val nf = CurrencyFormats.createLocaleFormat("nl", 2, 10)
                    nf.currency = Currency.getInstance("EUR")
                    title = "- " + nf.format(discountAmount / 100.0)
                    result = price - discountAmount
                }
                DiscountType.PERCENT -> {
                    // Here the discount is a percentage, and scaling gives hundredths of a
                    // percent. For example, 12.5 gives 1250, so 999 cents × 0.125 = 124.875, which
                    // rounds HALF_DOWN to 125, leaving 874. The title shows "- 12%" because toInt
                    // truncates.
                    discountAmount = MoneyMath.multiplyToLong(100, discount)
                    val percent = discountAmount.toDouble()
                    result = price - BigDecimal(price * (percent / 10000.0)).setScale(0, RoundingMode.HALF_DOWN).toLong()
                    title = "- ${(percent / 100.0).toInt()}%"
                }
                else -> {
                    // Any other type shows no title and a zero price.
                    title = ""
                    result = 0L
                    discountAmount = 0L
                }
            }

            holder.binding.setValue(item.name)
            holder.binding.setHint(getString(R.string.payment_product_name))
            val labelFormat = CurrencyFormats.createLocaleFormat("nl", 2, 10)
            labelFormat.currency = Currency.getInstance("EUR")
            holder.binding.setLabel(labelFormat.format(result / 100.0))
            // The discount title appears only for a positive discount amount.
            holder.binding.setTitle(if (discountAmount > 0) title else "")
            val unitFormat = CurrencyFormats.createLocaleFormat("nl", 2, 10)
            unitFormat.currency = Currency.getInstance("EUR")
            holder.binding.setUnit(unitFormat.format(price / 100.0))
            holder.binding.selected = position == viewModel!!.selectedIndex
            holder.binding.editable = true

            // The listener gets this fragment, the row position, the stored entry (which may be
            // null) and this adapter.
            holder.binding.buttonRow.setOnClickListener(
                DiscountOptionClickListener(this@DiscountUnitFragment, position, attribute, this)
            )
        }
    }
}
