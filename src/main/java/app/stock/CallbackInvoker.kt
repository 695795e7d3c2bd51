/*
 * Reports true to the wrapped callback for every outcome, without reading it.
 */
package app.stock

import api.service.Outcome

class CallbackInvoker(
    val callback: (Boolean) -> Unit
) : (Outcome) -> Unit {
	override fun invoke(msg: Outcome) {
		callback.invoke(true)
	}
}
