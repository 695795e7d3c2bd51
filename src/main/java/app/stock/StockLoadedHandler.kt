/*
 * Publishes a fresh copy of StockManager's stock list to the view model, whatever the outcome.
 */
package app.stock

import app.remote.StockManager
import api.service.Outcome

class StockLoadedHandler(
    val viewModel: StockViewModel
) : (Outcome) -> Unit {
    override fun invoke(msg: Outcome) {
        viewModel.stockLiveData.value =
            StockManager.stocks.toMutableList()
    }
}
