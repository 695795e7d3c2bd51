/*
 * Captures OrdersManager's current order once at construction and exposes it with its reference,
 * empty when either is null.
 */
package app.result

import androidx.lifecycle.ViewModel
import app.model.Order
import app.remote.OrdersManager

class ResultViewModel : ViewModel() {
    val payment: Order?

    val reference: String
        get() {
            val payment = payment
            return if (payment?.reference != null) payment.reference!! else ""
        }

    init {
        payment = OrdersManager.currentOrder
    }
}
