/*
 * Handles a tap on one filter option: marks it selected, redraws the row, then reports the
 * position.
 */
package app.filter

import app.base.ClickListener

class OptionClickListener(
        private val adapter: FilterSheetFragment.FilterOptionAdapter,
        private val position: Int
) : ClickListener {
    override fun onClick() {
        adapter.selected = position
        // The whole row is redrawn so the previously selected option loses its highlight.
        adapter.notifyDataSetChanged()
        adapter.listener.onSelected(position)
    }
}
