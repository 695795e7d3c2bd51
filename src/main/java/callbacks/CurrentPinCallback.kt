package callbacks

import api.service.Outcome
import com.mividex.pinbox.mpos.ui.set_pin.PinViewModel

/**
 * Answer to checking the current PIN before it is changed: a valid PIN is kept as currentPin and
 * the entry cleared for the new one; an invalid one is cleared so it can be typed again.
 */
class CurrentPinCallback(private val viewModel: PinViewModel) : (Outcome, Int) -> Unit {
    override fun invoke(outcome: Outcome, responseCode: Int) {
        if (outcome.success) {
            viewModel.currentPin = viewModel.enteredPin
            viewModel.enteredPin = ""
            viewModel.state.value = PinViewModel.PinState.CURRENT_PIN_VALID
        } else {
            viewModel.enteredPin = ""
            viewModel.state.value = PinViewModel.PinState.CURRENT_PIN_INVALID
        }
    }
}
