package app.tokens

import api.service.Outcome

/**
 * Maps a call outcome onto the two OTP states for the observer.
 */
class OtpResultHandler(private val viewModel: ManageTokensViewModel) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        if (outcome.success) {
            viewModel.state.j(TokensUiState.OTP_SUCCESS)
        } else {
            viewModel.state.j(TokensUiState.OTP_FAILED)
        }
    }
}
