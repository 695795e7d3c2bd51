/*
 * Adapts a Boolean callback to take an Outcome, passing its success flag.
 */
package app.productselect

import api.service.Outcome

class ForwardingCallback(private val callback: (Boolean) -> Unit) :(Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        callback(outcome.success)

    }
}
