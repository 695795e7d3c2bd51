package app.payment.ui

import api.service.Outcome
import app.remote.Cart

// Clears the cart and ends the loading state when the call was not successful
class SaveOrderGroupCallback(private val viewModel: CashRegisterViewModel) : Function1<Outcome, Unit> {
    override fun invoke(outcome: Outcome) {
        // The cart is cleared whatever the outcome; only the loading state depends on success.
        Cart.clear()
        if (!outcome.isSuccess) {
            viewModel.state.postValue(OrderGroupState.LOADING_DONE)
        }
    }
}
