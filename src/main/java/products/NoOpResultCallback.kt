package products

import api.service.Outcome

/**
 * Result handler for the reorder request; the outcome is dropped.
 */
object NoOpResultCallback : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        // The reorder result is ignored
    }
}
