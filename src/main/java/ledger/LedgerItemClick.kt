/*
 * On click, opens a LedgerEditFragment for this ledger by posting it, with the ledger id under
 * "ledger_id", to the fragment's shared navigation event.
 */
package ledger

import androidx.core.os.bundleOf
import app.ledger.edit.LedgerEditFragment
import app.model.Ledger
import app.base.ClickListener
import app.base.FragmentNavigation

internal class LedgerItemClick(val fragment: LedgerManageFragment, val ledger: Ledger) : ClickListener {
	override fun onClick() {
		val navigationEvent = fragment.navigationViewModel.navigationEvent
		val bundle = bundleOf("ledger_id" to ledger.id)
		val editFragment = LedgerEditFragment().apply {
			arguments = bundle
		}
		navigationEvent.postValue(FragmentNavigation(editFragment, true))
	}
}
