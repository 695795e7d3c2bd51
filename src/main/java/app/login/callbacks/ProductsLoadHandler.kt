package app.login.callbacks

import api.service.Outcome
import app.remote.ProductManager
import com.mividex.pinbox.mpos.ui.login.LoginViewModel

/** On success fetches products and continues the login chain; otherwise fails the login. */
class ProductsLoadHandler(
    private val viewModel: LoginViewModel,
) : (Outcome) -> Unit {
    override fun invoke(result: Outcome) {
        // On failure nothing further is fetched; the error is shown before the state changes to
        // LOGIN_FAILED.
        if (result.success) {
            ProductManager.instance.fetchProducts(LoginSuccessHandler(viewModel))
        } else {
            viewModel.showError("")
            viewModel.loginState.value = LoginViewModel.LoginState.LOGIN_FAILED
        }
    }
}
