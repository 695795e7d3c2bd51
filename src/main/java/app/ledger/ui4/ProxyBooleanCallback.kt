/*
 * Reduces an Outcome to its success flag for a Boolean callback.
 */
package app.ledger.ui4

import api.service.Outcome

class ProxyBooleanCallback(private val callback: (Boolean) -> Unit) : (Outcome) -> Unit {
    override fun invoke(request: Outcome) {
        callback.invoke(request.success)
    }
}
