/*
 * Callback that accepts an outcome and does nothing with it.
 */
package app.payment.ui

import api.service.Outcome

object IgnoreCallConsumer : Function1<Outcome, Unit> {
    override fun invoke(it: Outcome) {}
}
