/*
 * Empties the cart and reports true, whatever outcome it is handed.
 */
package app.payment

import api.service.Outcome
import app.remote.Cart

class ClearAndNotifyHandler(private val callback: (Boolean) -> Unit) : (Outcome) -> Unit {
  override fun invoke(result: Outcome) {
    Cart.clear()
    callback.invoke(true)
  }
}
