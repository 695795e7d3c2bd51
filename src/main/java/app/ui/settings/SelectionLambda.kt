/*
 * Outcome callback that ignores its outcome, for calls needing no follow-up.
 */
package app.ui.settings

import api.service.Outcome

object SelectionLambda : (Outcome) -> Unit {
    override fun invoke(it: Outcome) {
        // Nothing to do.
    }
}
