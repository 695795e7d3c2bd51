/*
 * Turns a request Outcome into the view model's final loading state: LOADING_DONE on success and
 * ERROR otherwise.
 */
package ui.userdetails

import api.service.Outcome

class LoadingStateLambda(private val viewModel: UserDetailsViewModel) : Function1<Outcome, Unit> {
    override fun invoke(result: Outcome) {
        if (result.success) {
            viewModel.loadingState.setValue(LoadingState.LOADING_DONE)
        } else {
            viewModel.loadingState.setValue(LoadingState.ERROR)
        }
    }
}
