package app.payment.ui

import android.content.Intent
import com.mividex.pinbox.mpos.ui.cash_register.order_queue.OrderQueueActivity

// Opens the order queue screen from the checkout fragment
class OpenOrderQueueAction(private val receiver: CheckoutFragment) : Function0<Unit> {
    /**
     * Starts the queue activity through the fragment, using the fragment's current context.
     */
    override fun invoke() {
        val context = receiver.context
        receiver.startActivity(Intent(context, OrderQueueActivity::class.java))
    }
}
