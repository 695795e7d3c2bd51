package app.order.select

import app.base.ClickListener
import app.model.OrderGroup

/**
 * Marks a group as the target for adding cart items.
 */
class SelectOrderGroupClick(val fragment: OrderQueueFragment, val orderGroup: OrderGroup) : ClickListener {

    override fun onClick() {
        // The button is released before the value is set so that observers of selection see the
        // lock already updated.
        fragment.viewModel.lock.loading.set(false)
        // This triggers the fragment's observer, which rebinds every row to move the highlight.
        fragment.viewModel.selection.setValue(orderGroup)
    }
}
