/*
 * Flips the adapter's shared expanded flag on a header tap and passes the new state to that
 * header's collapse view; later rebinds read the same flag.
 */
package app.revenue

import app.base.ClickListener

class SwitchClickListener(
    val adapter: RevenueMonthFragment.RevenueAdapter,
    val header: RevenueMonthFragment.RevenueAdapter.HeaderViewHolder
) : ClickListener {
    override fun onClick() {
        adapter.expanded = !adapter.expanded
        header.headerBinding.collapse.setExpanded(adapter.expanded, false)
    }
}
