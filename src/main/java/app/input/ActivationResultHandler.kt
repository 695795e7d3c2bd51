/*
 * Sets the activate view model's state from an Outcome: success gives ACTIVATION_SUCCESSFUL,
 * anything else ACTIVATION_FAILED. The constructor passes arity 1 to Lambda because invoke takes
 * one argument.
 */
package app.input

import api.service.Outcome
import com.mividex.pinbox.mpos.ui.activate.ActivateViewModel
import kotlin.jvm.internal.Lambda

class ActivationResultHandler : Lambda<Unit>, Function1<Outcome, Unit> {
    val viewModel: ActivateViewModel

    override fun invoke(result: Outcome) {
        if (result.success) {
            viewModel.state.value = ActivateViewModel.ActivateState.ACTIVATION_SUCCESSFUL
        } else {
            viewModel.state.value = ActivateViewModel.ActivateState.ACTIVATION_FAILED
        }
    }

    constructor(owner: ActivateViewModel) : super(1) {
        viewModel = owner
    }
}
