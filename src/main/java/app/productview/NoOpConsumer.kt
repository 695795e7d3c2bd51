/*
 * Outcome callback that ignores every outcome it receives.
 */
package app.productview

import api.service.Outcome

internal object NoOpConsumer: (Outcome) -> Unit {

    override fun invoke(outcome: Outcome) {

    }
}
