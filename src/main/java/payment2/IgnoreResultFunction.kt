/*
 * Outcome callback that does nothing, used where the result is unneeded.
 */
package payment2

import api.service.Outcome

internal object IgnoreResultFunction : (Outcome) -> Unit {

    override fun invoke(p1: Outcome) {
        // IGNORE
    }
}
