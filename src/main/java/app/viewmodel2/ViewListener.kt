package app.viewmodel2

import app.model.Order
import app.model.ResultInfo

/**
 * Listener for refresh, view, text and receipt selection events.
 */
interface ViewListener {
    fun onRefresh()
    fun onViewChanged(view: Order)
    fun onItemSelected(report: ResultInfo)
    fun onTextChanged(value: String)
    fun onItemRemovedFrom(report: ResultInfo)
}
