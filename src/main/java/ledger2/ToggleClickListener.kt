/*
 * Flips the adapter's showTotals flag and expands or collapses the given header's collapse view to
 * match.
 */
package ledger2

import app.base.ClickListener

class ToggleClickListener(
        private val adapter: LedgerPeriodFragment.LedgerAdapter,
        private val holder: LedgerPeriodFragment.LedgerAdapter.HeaderViewHolder
) : ClickListener {
    override fun onClick() {
        adapter.showTotals = !adapter.showTotals
        holder.binding.collapse.setExpanded(adapter.showTotals, false)
    }
}
