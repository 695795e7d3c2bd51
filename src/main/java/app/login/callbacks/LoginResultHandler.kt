package app.login.callbacks

import api.service.VersionStatus
import com.mividex.pinbox.mpos.ui.login.LoginViewModel

/** Maps server [VersionStatus] to login state. */
class LoginResultHandler(
    private val viewModel: LoginViewModel,
) : (VersionStatus) -> Unit {
    /**
     * POS_ACTIVATION reloads the login instead of setting a state; only ERROR also shows an error,
     * with empty text, before LOGIN_FAILED.
     */
    override fun invoke(status: VersionStatus) {
        when (status) {
            VersionStatus.POS_ACTIVATION -> viewModel.reloadLogin()
            VersionStatus.BLOCK -> viewModel.loginState.value = LoginViewModel.LoginState.BLOCKED
            VersionStatus.UPDATE -> viewModel.loginState.value = LoginViewModel.LoginState.NEED_UPDATE
            VersionStatus.ERROR -> {
                viewModel.showError("")
                viewModel.loginState.value = LoginViewModel.LoginState.LOGIN_FAILED
            }
        }
    }
}
