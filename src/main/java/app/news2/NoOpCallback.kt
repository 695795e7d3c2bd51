/*
 * A single shared function object; invoking it does nothing.
 */
package app.news2

import api.service.Outcome

/**
 * Result callback for news requests whose outcome the caller does not act on.
 */
object NoOpCallback : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
    }
}
