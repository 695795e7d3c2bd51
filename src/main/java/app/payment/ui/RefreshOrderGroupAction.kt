/*
 * Fetches open order groups, then RefreshCallConsumer clears the cart.
 */
package app.payment.ui

import api.service.Outcome
import app.remote.OrderGroupManager

object RefreshOrderGroupAction : Function1<Outcome, Unit> {
    override fun invoke(it: Outcome) = OrderGroupManager.getOpenOrderGroups(RefreshCallConsumer)
}
