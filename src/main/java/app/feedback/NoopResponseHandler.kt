/*
 * Takes an Outcome and does nothing, for calls whose result is ignored.
 */
package app.feedback

import api.service.Outcome

object NoopResponseHandler : Function1<Outcome,Unit> {

    override fun invoke(p1: Outcome) {
    }
}
