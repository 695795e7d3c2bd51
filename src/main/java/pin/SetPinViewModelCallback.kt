/*
 * Maps the outcome of a send onto the set-pin view model's state, and the screen reacts to that
 * state.
 */
package pin

import api.service.Outcome
import com.mividex.pinbox.mpos.ui.set_pin.PinViewModel

/**
 * Result of sending the new pin: moves the set-pin screen's state to PIN_SET_SUCCESSFUL or
 * PIN_SET_FAILED, which the screen's observer turns into finishing or a retry.
 */
class SetPinViewModelCallback(private val viewModel: PinViewModel) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        // Only outcome.success picks the state; nothing else the outcome carries is read here.
        viewModel.state.value = if (outcome.success) {
            PinViewModel.PinState.PIN_SET_SUCCESSFUL
        } else {
            PinViewModel.PinState.PIN_SET_FAILED
        }
    }
}
