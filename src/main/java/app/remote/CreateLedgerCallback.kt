/*
 * Handles the answer to a create-ledger request. The name, site id and start balance sent with the
 * request are held here. On success they are joined with the id from the response into a new
 * Ledger with an empty list, appended to LedgerManager.ledgers and published through
 * ledgersLiveData. Failures only log and report FAILURE.
 */
package app.remote

import api.service.Outcome
import app.api.response.IdResponse
import app.logging.ApplicationLogger
import app.model.Ledger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateLedgerCallback(
    private val name: String,
    private val siteId: String,
    private val startBalance: Long,
    private val callback: (Outcome) -> Unit
) : Callback<IdResponse> {

    override fun onFailure(call: Call<IdResponse>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1, "LEDGER",
            "Create ledger FAILED", "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }

    override fun onResponse(call: Call<IdResponse>, response: Response<IdResponse>) {
        if (!response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(
                1, "LEDGER",
                "Create ledger FAILED", "Response code: ${response.code()}"
            )
            callback(Outcome.FAILURE)
            return
        }

        response.body()?.let {
            // Without a body no ledger is added, but SUCCESS is still reported below.
            LedgerManager.ledgers.add(Ledger(it.id, name, siteId, startBalance, ArrayList()))
        }

        LedgerManager.ledgersLiveData.value = LedgerManager.ledgers
        ApplicationLogger.instance.onLogMessage(
            1, "LEDGER",
            "Create ledger SUCCESSFULL", "Name: $name, SiteId: $siteId, Startbalance: $startBalance"
        )
        callback.invoke(Outcome.SUCCESS)
    }
}
