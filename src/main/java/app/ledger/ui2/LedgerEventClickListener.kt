/*
 * Routes a click on one ledger event: transaction events open the order details screen for their
 * order, and every other type opens the event details fragment inside the home activity.
 */
package app.ledger.ui2

import app.ledger.details.LedgerEventDetailsFragment
import app.base.ClickListener
import app.model.LedgerEvent
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.order.OrderDetailsActivity

class LedgerEventClickListener(
	private val event: LedgerEvent,
	private val fragment: LedgerPeriodDetailsFragment
) : ClickListener {

	override fun onClick() {
		// The match ignores case, so "transaction" also takes this branch; a null order id makes
		// the click do nothing.
		if (event.type.uppercase() == "TRANSACTION") {
			val orderId = event.orderId ?: return
			fragment.startActivity(
				OrderDetailsActivity.newIntent(
					fragment.requireContext(),
					orderId,
					false
				)
			)
		} else {
			// Needs the loaded period and the event id; if either is null the click is ignored.
			val period = fragment.viewModel.period ?: return
			val transactionId = event.id ?: return
			(fragment.activity as HomeActivity).showFragment(
				LedgerEventDetailsFragment.newInstance(
					fragment.ledgerId,
					period.id,
					transactionId
				),
				false,
				true,
				true,
				true,
				false
			)
		}
	}
}
