/*
 * An outcome callback that ignores every outcome it receives.
 */
package app.tokens

import api.service.Outcome

object NoOpCallback : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
    }
}
