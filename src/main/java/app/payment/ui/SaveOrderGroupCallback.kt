package app.payment.ui

import api.service.Outcome
import app.remote.Cart

// Clears the cart when the call succeeded and ends the loading state when it was not successful
class SaveOrderGroupCallback(private val viewModel: CashRegisterViewModel) : Function1<Outcome, Unit> {
    override fun invoke(outcome: Outcome) {
        // The cart is cleared only on success; otherwise the loading state is ended.
        if (outcome.isSuccess) {
            Cart.clear()
        } else {
            viewModel.state.postValue(OrderGroupState.LOADING_DONE)
        }
    }
}
