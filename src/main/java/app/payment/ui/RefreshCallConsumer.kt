/*
 * Callback that clears the cart whatever the outcome.
 */
package app.payment.ui

import api.service.Outcome
import app.remote.Cart

object RefreshCallConsumer : Function1<Outcome, Unit> {
    override fun invoke(it: Outcome) = Cart.clear()
}
