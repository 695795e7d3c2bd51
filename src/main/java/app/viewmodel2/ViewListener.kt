package app.viewmodel2

import app.model.Order
import app.model.ResultInfo

/**
 * Listener of a card payment: refresh when declined, view change with the approved order, text for
 * terminal progress, item selected for an order refused before the terminal, item removed for an
 * unknown result.
 */
interface ViewListener {
    fun onRefresh()
    fun onViewChanged(view: Order)
    fun onItemSelected(report: ResultInfo)
    fun onTextChanged(value: String)
    fun onItemRemovedFrom(report: ResultInfo)
}
