/*
 * Wraps an Outcome callback: it resets the view model's stock-editing fields to their defaults,
 * then forwards only the success flag.
 */
package app.product.edit

import api.service.Outcome

class ResetStateCallback(
    private val viewModel: ProductViewModel,
    private val callback: (Boolean) -> Unit
) : (Outcome) -> Unit {

    override fun invoke(outcome: Outcome) {
        viewModel.editingItem = null
        viewModel.quantity = 0
        viewModel.maxQuantity = -1
        viewModel.changed = false

        callback(outcome.success)
    }
}
