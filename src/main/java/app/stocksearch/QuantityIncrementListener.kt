package app.stocksearch

import app.base.ClickListener
import support.ref.IntHolder

class QuantityIncrementListener(val holder: SearchFragment.ResultsAdapter.ItemViewHolder, val quantity: IntHolder) : ClickListener {
    override fun onClick() {
        // Steps one above the shared quantity; the selector then reports the new value to its
        // listener.
        holder.binding.quantitySelector.applyValue(quantity.value+1)
    }
}
