/*
 * Clears the cart and reports true, whatever outcome it receives.
 */
package app.payment

import api.service.Outcome
import app.remote.Cart

class ClearAndNotify(private val callback: (Boolean) -> Unit) : (Outcome) -> Unit {
  override fun invoke(result: Outcome) {
    Cart.clear()
    callback.invoke(true)
  }
}
