/*
 * Callback that clears the cart for any outcome, success or not.
 */
package app.payment.ui

import api.service.Outcome
import app.remote.Cart

object NoOpCallConsumer : Function1<Outcome, Unit> {
    override fun invoke(it: Outcome) = Cart.clear()
}
