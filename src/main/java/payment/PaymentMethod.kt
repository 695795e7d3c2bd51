/*
 * Pairs a payment type with the resource ids of its icon and name.
 */
package payment

import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentType

data class PaymentMethod(val type: PaymentType, val iconResId: Int, val nameResId: Int)
