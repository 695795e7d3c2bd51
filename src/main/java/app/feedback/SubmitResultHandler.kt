/*
 * Passes only the success flag of an Outcome to the wrapped callback.
 */
package app.feedback

import api.service.Outcome

class SubmitResultHandler(private val callback: (Boolean)->Unit) : Function1<Outcome,Unit> {

    override fun invoke(p1: Outcome) {
        callback.invoke(p1.success)
    }
}
