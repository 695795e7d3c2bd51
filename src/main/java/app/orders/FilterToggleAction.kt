/*
 * Toggles the adapter's expanded flag on click and pushes the new state to the header holder's
 * collapse view.
 */
package app.orders

import app.base.ClickListener

class FilterToggleAction(
    private val item: RevenueDayFragment.OrderAdapter,
    private val viewHolder: RevenueDayFragment.OrderAdapter.HeaderHolder
    ): ClickListener {
    override fun onClick() {
        item.expanded = !item.expanded
        val expanded = item.expanded
        viewHolder.binding.collapse.setExpanded(expanded, false)
    }
}
