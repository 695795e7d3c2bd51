package app.login.callbacks

import api.service.Outcome

/** No-op [Outcome] action—used where a callback's result is intentionally ignored. */
object DismissAction : (Outcome) -> Unit {
    /**
     * Discards the outcome; passed to the stock fetch after login.
     */
    override fun invoke(ignored: Outcome) {}
}
