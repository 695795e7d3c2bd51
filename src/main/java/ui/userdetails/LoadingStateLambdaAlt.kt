/*
 * Maps an Outcome onto the view model's loadingState, writing LOADING_DONE when success is true
 * and ERROR when it is false.
 */
package ui.userdetails

import api.service.Outcome

class LoadingStateLambdaAlt(private val viewModel: UserDetailsViewModel) : Function1<Outcome, Unit> {
    override fun invoke(result: Outcome) {
        if (result.success) {
            viewModel.loadingState.setValue(LoadingState.LOADING_DONE)
        } else {
            viewModel.loadingState.setValue(LoadingState.ERROR)
        }
    }
}
