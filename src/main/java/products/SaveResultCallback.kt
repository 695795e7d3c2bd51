/*
 * Maps a save outcome onto the products view model's save status: SAVE_SUCCESS when it succeeded,
 * SAVE_FAILED otherwise.
 */
package products

import app.product.edit.ProductUiState
import api.service.Outcome

class SaveResultCallback(private val viewModel: ProductsViewModel) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        if (outcome.success) {
            viewModel.saveStatus.value = ProductUiState.SAVE_SUCCESS
        } else {
            viewModel.saveStatus.value = ProductUiState.SAVE_FAILED
        }
    }
}
