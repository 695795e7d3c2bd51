/*
 * Ignores its outcome and refetches open order groups, discarding that result.
 */
package app.payment.ui

import api.service.Outcome
import app.remote.OrderGroupManager

object ResetOrderGroupAction : Function1<Outcome, Unit> {
    override fun invoke(it: Outcome) = OrderGroupManager.getOpenOrderGroups(IgnoreCallConsumer)
}
