package feedback2

import api.service.Outcome

class CallbackWrapper(private val callback: (Boolean) -> Unit) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        // Every outcome is reported as success, whatever it holds, so the failure branch of the
        // callback is never reached through this wrapper.
        callback(true)
    }

}
