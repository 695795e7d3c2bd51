/*
 * Sets the view model's state to OTP_SUCCESS or OTP_FAILED, depending on whether the outcome
 * succeeded.
 */
package app.tokens

import api.service.Outcome

class OtpResultHandler(private val viewModel: ManageTokensViewModel) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        if (outcome.success) {
            viewModel.state.setValue(TokensUiState.OTP_SUCCESS)
        } else {
            viewModel.state.setValue(TokensUiState.OTP_FAILED)
        }
    }
}
