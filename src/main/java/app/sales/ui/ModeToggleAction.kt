/*
 * Maps tab index 0 to amount mode and 1 to count mode; other indices are ignored.
 */
package app.sales.ui

import com.mividex.pinbox.mpos.data.managers.AggregateType

class ModeToggleAction(val view: BestProductsCard) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        when (tab) {
            0 -> view.adapter.setDisplayMode(AggregateType.AMOUNT)
            1 -> view.adapter.setDisplayMode(AggregateType.COUNT)
        }
    }
}
