/*
 * Handles the answer to a current-PIN check. On success the entered PIN becomes the current one.
 * Both paths clear the entry before publishing either a valid or an invalid state to the view
 * model.
 */
package ui.pin

import api.service.Outcome
import com.mividex.pinbox.mpos.ui.set_pin.PinViewModel
import mf.Lambda

class CurrentPinCheckHandler(
    private val viewModel: PinViewModel
) : Lambda<Unit>(2), (Outcome, Int) -> Unit {
    override fun invoke(response: Outcome, statusCode: Int) {
        if (response.success) {
            viewModel.currentPin = viewModel.enteredPin
            viewModel.enteredPin = ""
            viewModel.state.setValue(PinViewModel.PinState.CURRENT_PIN_VALID)
        } else {
            viewModel.enteredPin = ""
            viewModel.state.setValue(PinViewModel.PinState.CURRENT_PIN_INVALID)
        }
    }
}
