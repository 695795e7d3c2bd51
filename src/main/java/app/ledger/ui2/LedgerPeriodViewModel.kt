/*
 * Holds the period the fragment looks up; it stays null until onCreateView sets it.
 */
package app.ledger.ui2

import androidx.lifecycle.ViewModel
import app.model.LedgerPeriod

class LedgerPeriodViewModel : ViewModel() {
	
	var period: LedgerPeriod? = null
}
