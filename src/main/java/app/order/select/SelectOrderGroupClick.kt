package app.order.select

import app.base.ClickListener
import app.model.OrderGroup

/**
 * Marks a group as the target for adding cart items.
 */
class SelectOrderGroupClick(val fragment: OrderQueueFragment, val orderGroup: OrderGroup) : ClickListener {

    override fun onClick() {
        // Selected state is set before the value so that observers of selection see the lock
        // already updated.
        fragment.viewModel.lock.selectedState.set(true)
        // This triggers the fragment's observer, which rebinds every row to move the highlight.
        fragment.viewModel.selection.setValue(orderGroup)
    }
}
