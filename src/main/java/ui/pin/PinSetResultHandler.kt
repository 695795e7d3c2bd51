/*
 * Maps the outcome of a set-PIN request to a success or failure state on the view model. Arity one
 * matches its single parameter.
 */
package ui.pin

import api.service.Outcome
import com.mividex.pinbox.mpos.ui.set_pin.PinViewModel
import mf.Lambda

class PinSetResultHandler(
    private val viewModel: PinViewModel
) : Lambda<Unit>(1), (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        if (outcome.success) {
            viewModel.state.setValue(PinViewModel.PinState.PIN_SET_SUCCESSFUL)
        } else {
            viewModel.state.setValue(PinViewModel.PinState.PIN_SET_FAILED)
        }
    }
}
