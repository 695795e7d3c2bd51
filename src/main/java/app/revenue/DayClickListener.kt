/*
 * Forwards a row tap to the adapter, which opens that day.
 */
package app.revenue

import app.base.ClickListener

class DayClickListener(
    val adapter: RevenueMonthFragment.RevenueAdapter,
    val position: Int
) : ClickListener {
    override fun onClick() {
        adapter.openDay(position)
    }
}
