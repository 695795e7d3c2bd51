/*
 * Handles the reply to updating a ledger. On success it writes the new values into the ledger
 * cached by LedgerManager, posts the ledger list to ledgersLiveData and reports SUCCESS. Error
 * replies and failed calls only log and report FAILURE. The values come from the constructor, not
 * from the reply, whose body is Void.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateLedgerCallback(
    private val ledgerId: Int,
    private val callback: (Outcome) -> Unit,
    private val name: String,
    private val description: String
) : Callback<Void> {

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            // Update the cached ledger and publish the ledgers list
            LedgerManager.findLedger(ledgerId)?.apply {
                // The labels are needed because both the ledger and this callback have a name
                // property. If findLedger returns null, nothing changes, but the list is still
                // posted and SUCCESS is reported.
                this@apply.name = this@UpdateLedgerCallback.name
                this@apply.siteId = this@UpdateLedgerCallback.description
            }
            // Unlike setValue, postValue may be called from any thread. The value is delivered
            // later on the main thread, so observers may see it only after callback has run.
            LedgerManager.ledgersLiveData.postValue(LedgerManager.ledgers)
            ApplicationLogger.instance.onLogMessage(
                1,
                "LEDGER",
                "Update ledger SUCCESSFUL",
                ""
            )
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(
                1,
                "LEDGER",
                "Update ledger FAILED",
                "Response code: ${response.code()}"
            )
            callback(Outcome.FAILURE)
        }
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1,
            "LEDGER",
            "Update ledger FAILED",
            "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }

}
