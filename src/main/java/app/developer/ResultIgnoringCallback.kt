package app.developer

import api.service.Outcome

/**
 * This node represents a settings API result(callback) we don't have to handle, so we ignore it
 */
object ResultIgnoringCallback: (Outcome) -> Unit {

    /**
     * The settings API result is deliberately ignored.
     */
    override fun invoke(outcome: Outcome) { }
}
