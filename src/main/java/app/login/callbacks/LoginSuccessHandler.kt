package app.login.callbacks

import api.service.Outcome
import app.remote.UserRepository
import com.mividex.pinbox.mpos.ui.login.LoginViewModel

/** Continues the login chain after products load; on success pulls users, otherwise fails the login. */
class LoginSuccessHandler(
    private val viewModel: LoginViewModel,
) : (Outcome) -> Unit {
    override fun invoke(result: Outcome) {
        // Users are fetched only when products loaded; otherwise the chain stops with an error and
        // LOGIN_FAILED.
        if (result.success) {
            UserRepository.instance.fetchUsers(FeaturesLoadAction(viewModel))
        } else {
            viewModel.showError("")
            viewModel.loginState.value = LoginViewModel.LoginState.LOGIN_FAILED
        }
    }
}
