package app.ledger.ui4

import app.model.LedgerPeriod

class EntryStoreCallback(private val callback: (LedgerPeriod?) -> Unit,
    private val viewModel: LedgerViewModel, private val ledgerId: Int) : (LedgerPeriod?) -> Unit {
    override fun invoke(response: LedgerPeriod?) {
        // Caches by ledger id (as LedgerDetailsFragment reads it), replacing the ledger's earlier
        // period; a null response is passed on without caching.
        if (response != null) viewModel.accountsById[ledgerId] = response
        callback.invoke(response)
    }
}
