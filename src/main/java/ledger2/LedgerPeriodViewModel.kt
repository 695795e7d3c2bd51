/*
 * Holds the ledger period shared between the period screen and its click listeners.
 */
package ledger2

import androidx.lifecycle.ViewModel
import app.model.LedgerPeriod

class LedgerPeriodViewModel : ViewModel() {
    var period: LedgerPeriod? = null
}
