/*
 * Shared (Outcome) -> Unit callback that discards the result, for calls whose outcome needs no
 * handling.
 */
package app.remote

import api.service.Outcome

object NoOpResultHandler : (Outcome) -> Unit {
    override fun invoke(ignored: Outcome) {}
}
