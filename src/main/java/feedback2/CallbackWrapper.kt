/*
 * Adapts an Outcome callback to a Boolean callback using its success flag.
 */
package feedback2

import api.service.Outcome

class CallbackWrapper(private val callback: (Boolean) -> Unit) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        callback(outcome.success)
    }

}
