/*
 * Turns a boolean callback into an Outcome handler by passing on only the outcome's success flag.
 */
package export

import api.service.Outcome

internal class ToggleCallbackAdapter(private val callback: (Boolean) -> Unit) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        callback.invoke(outcome.success)
    }

}
