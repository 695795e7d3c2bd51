/*
 * Finishes a ledger deletion request. An HTTP success removes the ledger from LedgerManager's held
 * list and republishes that list to observers, then reports SUCCESS. Any other outcome only logs
 * and reports FAILURE, and the held ledgers stay unchanged.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteLedgerCallback(val callback: (Outcome) -> Unit, val ledgerId: Int) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            // Matching is by id, so a ledger that is already gone leaves the list as it was.
            LedgerManager.ledgers.removeAll { it.id == ledgerId }
            // The LiveData value setter must run on the main thread.
            LedgerManager.ledgersLiveData.value = LedgerManager.ledgers
            ApplicationLogger.instance.onLogMessage(1, "LEDGER", "Delete ledger SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(1, "LEDGER", "Delete ledger FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE)
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "LEDGER", "Delete ledger FAILED", "Response code: 500")
        callback(Outcome.FAILURE)
    }
}
