/*
 * After a create, a null group reports false; any group triggers an open-group refetch, then a
 * cart clear and true.
 */
package app.payment

import app.model.OrderGroup
import app.remote.OrderGroupManager

class PaymentCheckHandler(private val callback: (Boolean) -> Unit) : (OrderGroup?) -> Unit {
  override fun invoke(result: OrderGroup?) {
    when (result) {
      null -> callback.invoke(false)
      else -> OrderGroupManager.getOpenOrderGroups(ClearAndNotify(callback))
    }
  }
}
