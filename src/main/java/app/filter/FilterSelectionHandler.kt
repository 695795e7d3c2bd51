/*
 * One handler is created per filter row, with its kind fixed at construction. Each selection
 * overwrites that row's index in the shared FilterViewModel, and any kind other than 0 to 2 lands
 * on the terminal index.
 */
package app.filter

import app.livedata.StyleSelector

/**
 * Keeps the chosen option of one filter row in the view model: kind 0 payment method, 1 ledger,
 * 2 site, 3 terminal. The filters are stored only when the sheet is applied.
 */
class FilterSelectionHandler(private val model: FilterViewModel, private val kind: Int) : StyleSelector {
    override fun onSelected(position: Int) {
        when (kind) {
            0 -> model.paymentMethodIndex = position
            1 -> model.ledgerIndex = position
            2 -> model.siteIndex = position
            else -> model.terminalIndex = position
        }
    }
}
