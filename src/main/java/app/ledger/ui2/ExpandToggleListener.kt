/*
 * Flips the adapter's shared expanded flag on each click and hands the new value to the header's
 * collapse view, keeping both in step.
 */
package app.ledger.ui2

import app.ledger.ui2.LedgerPeriodDetailsFragment.LedgerEntryAdapter
import app.ledger.ui2.LedgerPeriodDetailsFragment.LedgerEntryAdapter.HeaderViewHolder
import app.base.ClickListener

class ExpandToggleListener(
	private val adapter: LedgerEntryAdapter,
	private val headerHolder: HeaderViewHolder
) : ClickListener {

	override fun onClick() {
		adapter.expanded = !adapter.expanded
		headerHolder.binding.collapse.setExpanded(adapter.expanded, false)
	}
}
