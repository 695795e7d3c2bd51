/*
 * Card view that shows a ranked product list with two tabs, revenue and numbers, which switch the
 * shared RevenueAdapter between amount and count display. Construction inflates the layout, wires
 * the tab and menu callbacks, and starts with a shimmer placeholder crossfaded over the content.
 */
package app.sales.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.ShimmerViews
import app.databinding.ButtonTabsBinding
import com.mividex.pinbox.mpos.R

class BestProductsCard(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val adapter = RevenueAdapter()
    /**
     * JvmField exposes the listener as a plain field, and CallbackInvoker reads it at click time,
     * so it can be set after construction.
     */
    @JvmField
    var buttonListener: (() -> Unit)? = null

    lateinit var binding: ButtonTabsBinding

    lateinit var skeletonHost: ViewGroup

    fun setButtonListener(callback: () -> Unit) {
        buttonListener = callback
    }

    init {
        binding = ButtonTabsBinding.inflate(LayoutInflater.from(context), this, true)

        /* Tab listener */
        binding.tabs.setOnCheckListener(ModeToggleAction(this))

        binding.tabs.apply {
            addTab(context.getString(R.string.revenue))
            addTab(context.getString(R.string.numbers))
            // Tab 0 is selected first, which matches the adapter's default AMOUNT mode.
            setSelected(0)
        }


        /* Recycler view */
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerView.adapter = adapter

        binding.menuItem.clickListener = CallbackInvoker(this)

        /* Skeleton view */
        skeletonHost = ShimmerViews.addShimmerPlaceholder(binding.container, hashMapOf(Pair(1, R.layout.skeleton_card_comparison)))!!
        ShimmerViews.showCrossfade(skeletonHost, binding.contentLayout)
    }
}
