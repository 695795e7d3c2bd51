/*
 * Turns the Outcome of the delete request into the edit view model's load state: SUCCESS when it
 * succeeded, FAILED otherwise.
 */
package app.ledger.edit

import api.service.Outcome
import kotlin.jvm.internal.Lambda

class DeleteResultHandler(val viewModel: LedgerEditViewModel) : Lambda<Unit>(1), (Outcome) -> Unit {

    override fun invoke(result: Outcome): Unit {
        if (result.success) {
            viewModel.loadState.setValue(LoadState.SUCCESS)
        } else {
            viewModel.loadState.setValue(LoadState.FAILED)
        }
    }
}
