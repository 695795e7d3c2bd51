/*
 * One-argument callback that accepts an Outcome and does nothing with it.
 */
package ledger

import kotlin.jvm.internal.Lambda
import api.service.Outcome

internal object NoOpCallback : Lambda<Unit>(1), Function1<Outcome, Unit> {
	override fun invoke(result: Outcome) {
	}

}
