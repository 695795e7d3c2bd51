/*
 * Reacts to a yes/no confirmation by deleting the fragment's current product through
 * ProductManager, reporting progress and the result on the view model's uiState.
 */
package app.product.edit

import app.remote.ProductManager
import app.viewmodel2.BooleanCallback

class DeleteProductListener(
    private val fragment: ProductDetailsFragment
) : BooleanCallback {

    override fun onResult(confirmed: Boolean) {
        if (!confirmed) return

        val viewModel = fragment.viewModel
        viewModel.uiState.setValue(ProductUiState.LOADING)

        // Without a product id no request is sent, and observers see DELETE_FAILED right after
        // LOADING.
        val productId = viewModel.product?.id ?: run {
            viewModel.uiState.setValue(ProductUiState.DELETE_FAILED)
            return
        }

        ProductManager.deleteProduct(productId) { outcome ->
            if (outcome.success) {
                viewModel.uiState.setValue(ProductUiState.DELETE_SUCCESS)
            } else {
                viewModel.uiState.setValue(ProductUiState.DELETE_FAILED)
            }
        }
    }
}
