/*
 * States that the token screen's view model moves through, starting at NONE.
 */
package app.tokens

enum class TokensUiState {
    NONE, LOADING, LOADING_DONE, OTP_SUCCESS, OTP_FAILED
}
