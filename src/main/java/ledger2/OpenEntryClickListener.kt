/*
 * Opens a tapped ledger event. Transactions go to the order details activity, and any other type
 * goes to the event details fragment through the shared navigation view model.
 */
package ledger2

import app.base.ClickListener
import app.base.FragmentNavigation
import app.ledger.details.LedgerEventDetailsFragment
import app.model.LedgerEvent
import com.mividex.pinbox.mpos.ui.order.OrderDetailsActivity

class OpenEntryClickListener(private val entry: LedgerEvent,
                             private val fragment: LedgerPeriodFragment
) : ClickListener {
    override fun onClick() {
        // Upper-casing the type makes the match case-insensitive, and a missing order id does
        // nothing.
        if (entry.type.uppercase() == "TRANSACTION") {
            entry.orderId?.run {
                fragment.startActivity(OrderDetailsActivity.newIntent(fragment.requireContext(), this, false))
            }
        } else {
            // Needs both a loaded period and an event id, or the tap does nothing.
            fragment.ledgerViewModel.period?.run period@{
                entry.id?.run {
                    fragment.exportViewModel.navigationEvent.value = FragmentNavigation(LedgerEventDetailsFragment.newInstance(fragment.ledgerId, this@period.id, this), true)
                }
            }
        }
    }
}
