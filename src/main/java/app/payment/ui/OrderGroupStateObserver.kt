/*
 * Reacts to each OrderGroupState posted for the checkout list. Only SAVING_ORDER_GROUP_FAILED
 * opens an alert, and every other value calls the fragment's updateButtons, successful ones
 * included.
 */
package app.payment.ui

import androidx.lifecycle.Observer
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R

/**
 * Follows the open-order state of the checkout list: a failed save is reported in a dialog, every
 * other state refreshes the buttons, which depend on whether an order is active.
 */
class OrderGroupStateObserver(private val fragment: CheckoutFragment) : Observer<OrderGroupState> {

    override fun onChanged(value: OrderGroupState) {
        if (value == OrderGroupState.SAVING_ORDER_GROUP_FAILED) {
            // A fragment that is no longer attached has no context, so the failure is dropped
            // without a dialog.
            val context = fragment.context ?: return
            DialogUtils.showAlertDialog(
                context,
                context.getString(R.string.error),
                context.getString(R.string.error_generic),
                context.getString(R.string.action_ok)
            )
        } else {
            fragment.updateButtons()
        }
    }
}
