/*
 * Callback that accepts an update Outcome and ignores it.
 */
package paymentsettings

import api.service.Outcome

internal object NoOpCallback : Function1<Outcome, Unit> {
    override fun invoke(p1: Outcome) {
    }
}
