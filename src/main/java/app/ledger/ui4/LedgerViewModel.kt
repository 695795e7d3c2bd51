package app.ledger.ui4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Ledger
import app.model.LedgerPeriod
import app.model.User
import app.model.UserRole
import app.remote.CurrentUserHolder
import app.remote.LedgerManager

class LedgerViewModel : ViewModel() {
    /**
     * Shares the manager's LiveData instance, so updates from LedgerManager show up here without
     * copying.
     */
    val entries: MutableLiveData<List<Ledger>> = LedgerManager.ledgersLiveData
    val accountsById = mutableMapOf<Int, LedgerPeriod>()
    /**
     * Evaluated once at construction; a later change of user or role does not update it.
     */
    var canEdit = when (UserRole.fromName((CurrentUserHolder.currentUser ?: User()).userRole)) {
        UserRole.CONTRACT_OWNER, UserRole.ADMINISTRATOR, UserRole.USER_PLUS, UserRole.FINANCE -> true
        else -> false
    }

    fun getLedgers(): List<Ledger> {
        // Before the first load, this is an empty list rather than null.
        return entries.value ?: emptyList()
    }

    /**
     * Fetches the ledger's open period; the answer is kept in [accountsById] and handed to
     * [callback] (null when it could not be had).
     */
    fun loadOpenPeriod(ledgerId: Int, callback: (LedgerPeriod?) -> Unit) {
        LedgerManager.getOpenPeriod(ledgerId, EntryStoreCallback(callback, this, ledgerId))
    }
}
