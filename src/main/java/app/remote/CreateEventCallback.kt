/*
 * Handles the answer to a create-event request for one ledger. On success it stores the returned
 * id in the event and adds the amount to the balance of that ledger's open period. It then puts
 * the event at the front of that period's event list, republishes LedgerManager.ledgers and
 * reports SUCCESS. A failure reports FAILURE without touching any state.
 */
package app.remote

import api.service.Outcome
import app.api.response.IdResponse
import app.logging.ApplicationLogger
import app.model.LedgerEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateEventCallback(
    private val callback: (Outcome) -> Unit,
    private val event: LedgerEvent,
    private val ledgerId: Int,
    private val amount: Long
) : Callback<IdResponse> {

    override fun onFailure(call: Call<IdResponse>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1, "LEDGER",
            "Create event FAILED", "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }

    override fun onResponse(call: Call<IdResponse>, response: Response<IdResponse>) {
        if (!response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(
                1, "LEDGER",
                "Create event FAILED", "Response code: ${response.code()}"
            )
            callback(Outcome.FAILURE)
            return
        }

        // If the ledger isn't found or has no open period, the event still gets its id but is not
        // added, no balance changes, and SUCCESS is still reported.
        response.body()?.let { body ->
            event.id = body.id

            LedgerManager.findLedger(ledgerId)?.let {

                it.openPeriod?.let { period ->
                    period.balance += amount
                    event.id = body.id
                    // Inserting at index 0 keeps the newest event first, e.g. events [B, A] become
                    // [C, B, A].
                    period.events.add(0, event)
                }
            }
        }

        LedgerManager.ledgersLiveData.value = LedgerManager.ledgers
        ApplicationLogger.instance.onLogMessage(
            1, "LEDGER",
            "Create event SUCCESSFUL", ""
        )
        callback.invoke(Outcome.SUCCESS)
    }
}
