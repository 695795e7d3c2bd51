/*
 * Sets the view model's state to LOADING_DONE, whether or not the outcome succeeded.
 */
package app.tokens

import api.service.Outcome

class LoadingDoneHandler(private val viewModel: ManageTokensViewModel) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        viewModel.state.setValue(TokensUiState.LOADING_DONE)
    }
}
