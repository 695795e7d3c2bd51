/*
 * Handles the answer from the delete-ledger confirmation. When the user says yes, it sets the edit
 * view model to LOADING, logs the attempt and queues the delete request. The request's callback
 * reports back through DeleteResultHandler. When the user says no, it does nothing.
 */
package app.ledger.edit

import api.service.Api
import api.service.LedgerApi
import app.remote.DeleteLedgerCallback
import app.remote.EventLogHelper
import app.logging.ApplicationLogger
import app.viewmodel2.BooleanCallback

class DeleteConfirmListener(val fragment: LedgerEditFragment) : BooleanCallback {

    override fun onResult(confirmed: Boolean) {
        if (confirmed) {
            val model = fragment.viewModel
            // LOADING is set before the request is queued, so that state is published ahead of any
            // response.
            model.loadState.setValue(LoadState.LOADING)
            val ledgerId = model.ledgerId
            val callback = DeleteResultHandler(model)
            EventLogHelper.logEvent(ledgerId, "LedgerId: ", ApplicationLogger.instance, 1, "LEDGER", "Deleting ledger...")
            val apiClient = Api.createClient()
            val ledgerApi = apiClient.create(LedgerApi::class.java)
            val call = ledgerApi.deleteLedger(ledgerId)
            call.enqueue(DeleteLedgerCallback(callback, ledgerId))
        }
    }
}
