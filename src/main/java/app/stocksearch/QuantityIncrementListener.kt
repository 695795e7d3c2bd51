/*
 * Raises the row's quantity selector to one more than the shared count on each click.
 */
package app.stocksearch

import app.base.ClickListener
import kotlin.jvm.internal.Ref.IntRef

class QuantityIncrementListener(val holder: SearchFragment.ResultsAdapter.ItemViewHolder, val quantity: IntRef) : ClickListener {
    override fun onClick() {
        holder.binding.quantitySelector.applyValue(quantity.element+1)
    }
}
