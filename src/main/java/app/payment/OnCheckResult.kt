/*
 * After an update, success refetches open order groups and then clears the cart; failure reports
 * false at once.
 */
package app.payment

import api.service.Outcome
import app.remote.OrderGroupManager

class OnCheckResult(private val callback: (Boolean) -> Unit) : (Outcome) -> Unit {
  override fun invoke(result: Outcome) {
    when (result.success) {
      true -> OrderGroupManager.getOpenOrderGroups(ClearAndNotifyHandler(callback))
      false -> callback.invoke(false)
    }
  }
}
