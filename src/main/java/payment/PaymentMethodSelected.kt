/*
 * No-argument callback that passes its method's type to the selector's onTypeSelected, and does
 * nothing when that handler is null.
 */
package payment

import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentSelector
import kotlin.jvm.internal.Lambda

internal class PaymentMethodSelected(private val selector: PaymentSelector, private val method: PaymentMethod) : Lambda<Unit>(0), Function0<Unit> {
	override fun invoke() {
		selector.onTypeSelected?.invoke(this.method.type)
	}
}
