/*
 * Holds the ledger form's ids, amounts, remark and request state; the fragment obtains it through
 * activityViewModels, and state starts at NONE.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.LedgerPeriod

class LedgerViewModel: ViewModel() {
    var ledgerId: Int = 0
    var ledgerBalance: LedgerPeriod? = null
    var totalAmount: Long = 0L
    var remark: String = ""
    var selectedAmount: Long = 0L
    var remainingAmount: Long = 0L
    val state: MutableLiveData<LedgerState> = MutableLiveData()

    init {
        state.value = LedgerState.NONE
    }
}
