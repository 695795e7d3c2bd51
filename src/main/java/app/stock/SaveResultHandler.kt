/*
 * Publishes SAVE_SUCCESS to the view model's status when the outcome succeeded, and SAVE_FAILED
 * otherwise.
 */
package app.stock

import app.product.edit.ProductUiState
import api.service.Outcome

class SaveResultHandler(
    val viewModel: StockViewModel
) : (Outcome) -> Unit {
	override fun invoke(msg: Outcome) {
		var stateValue = ProductUiState.SAVE_FAILED
		if (msg.success) stateValue = ProductUiState.SAVE_SUCCESS
		viewModel.statusLiveData.value = stateValue
	}
}
