package app.login.callbacks

import api.service.VersionStatus
import com.mividex.pinbox.mpos.ui.login.LoginViewModel

/** Maps server [VersionStatus] to login state. */
class LoginResultHandler(
    private val viewModel: LoginViewModel,
) : (VersionStatus) -> Unit {
    /**
     * VALID and POS_ACTIVATION reload the login instead of setting a state; only FAILED also shows an error,
     * with empty text, before LOGIN_FAILED.
     */
    override fun invoke(status: VersionStatus) {
        when (status) {
            VersionStatus.VALID, VersionStatus.POS_ACTIVATION -> viewModel.reloadLogin()
            VersionStatus.BLOCKED -> viewModel.loginState.value = LoginViewModel.LoginState.BLOCKED
            VersionStatus.NEED_UPDATE -> viewModel.loginState.value = LoginViewModel.LoginState.NEED_UPDATE
            VersionStatus.FAILED -> {
                viewModel.showError("")
                viewModel.loginState.value = LoginViewModel.LoginState.LOGIN_FAILED
            }
        }
    }
}
