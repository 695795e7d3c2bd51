/*
 * Shows a set of payment method buttons arranged in horizontal rows of a fixed size inside the
 * inflated container. Each call to updateItems hides every known button, adds rows only when more
 * are needed, then reuses the button already made for a payment type or creates one, moving it
 * into its row. Buttons are kept in paymentViews and rows in layouts across calls, so neither list
 * ever shrinks; rows left with no children are hidden.
 */
package com.mividex.pinbox.mpos.ui.custom_views.payment_selector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.SingleLayoutBinding
import com.mividex.pinbox.mpos.R
import payment.PaymentMethod
import payment.PaymentMethodButton
import payment.PaymentMethodSelected
import kotlin.math.ceil

class PaymentSelector(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, 0) {
    /**
     * Inflated once in init and attached to this view; its container holds the row layouts.
     */
    val binding: SingleLayoutBinding
    /**
     * Every button ever created, at most one per type as findViewForType looks them up by type
     * before creating another.
     */
    var paymentViews: MutableList<PaymentMethodButton> = mutableListOf()
    /**
     * Row layouts in display order; updateItems only appends, so rows from earlier calls are
     * reused or hidden, never removed.
     */
    var layouts: MutableList<LinearLayout> = mutableListOf()
    
    
    var onTypeSelected: ((PaymentType) -> Unit)? = null

    init {
        binding = SingleLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Linear search returning the first button whose type matches, or null when none exists yet.
     */
    fun findViewForType(type: PaymentType): PaymentMethodButton? {
        paymentViews.forEach {
            if (type == it.type) return it
        }
        return null
    }


    fun updateItems(methods: List<PaymentMethod>, rowSize: Int) {
        paymentViews.forEach {
            it.visibility = View.GONE
        }
        // Rows needed minus rows already present: 5 methods with rowSize 2 need ceil(2.5) = 3
        // rows; with 1 existing row, 2 are added.
        var rows = ceil(methods.size.toFloat() / rowSize.toFloat()).toInt()
        rows -= layouts.size
        if (rows > 0) {
            for (i in 0 until rows) {
                val linearLayout = LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    orientation = HORIZONTAL
                    dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_item_decoration)
                    showDividers = SHOW_DIVIDER_MIDDLE
                }
                layouts.add(linearLayout)
                binding.container.addView(linearLayout)
            }
        }
        // i counts methods placed; currentRow moves on each time i reaches a multiple of rowSize,
        // so with rowSize 3 the methods at 0–2 go to row 0 and 3–5 to row 1.
        var i = 0
        var currentRow = 0
        methods.forEach { paymentMethod ->
            if (i > 0 && i % rowSize == 0) {
                currentRow++
            }
            // An existing button is only made visible again; its method and onSelected stay as
            // they were when it was created.
            var instance = findViewForType(paymentMethod.type)
            if (instance == null) {
                instance = PaymentMethodButton(context).apply {
                    // Equal weight 1 lets the buttons in a row share its width.
                    layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f)
                    setMethod(paymentMethod)
                    onSelected = PaymentMethodSelected(this@PaymentSelector, paymentMethod)
                }
                paymentViews.add(instance)
            } else {
                instance.visibility = View.VISIBLE
            }
            // A view can have only one parent, so a reused button is detached from its previous
            // row before being added to the current one.
            if (instance.parent != null) {
                (instance.parent as ViewGroup).removeView(instance)
            }
            layouts[currentRow].addView(instance)            

            // Runs after each placement, so once the loop ends every row's visibility matches
            // whether it holds any button.
            layouts.forEach { layout ->
                layout.visibility = if (layout.childCount == 0) View.GONE else View.VISIBLE
            }
            i++
        }
    }
}
