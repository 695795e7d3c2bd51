package app.ledger.ui4

import app.model.LedgerPeriod

class EntryStoreCallback(private val callback: (LedgerPeriod?) -> Unit,
    private val viewModel: LedgerViewModel) : (LedgerPeriod?) -> Unit {
    override fun invoke(response: LedgerPeriod?) {
        // Caches by id, replacing an earlier period with the same id; a null response is passed on
        // without caching.
        if (response != null) viewModel.accountsById[response.id] = response
        callback.invoke(response)
    }
}
