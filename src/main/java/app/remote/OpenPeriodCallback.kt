/*
 * Handles the answer to a get-open-period request for one ledger and passes the LedgerPeriod, or
 * null, straight to the caller. When a body arrives, the stored period with the same ledger id and
 * period id is updated from it.
 */
package app.remote

import app.logging.ApplicationLogger
import app.model.LedgerPeriod
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenPeriodCallback(
    private val callback: (LedgerPeriod?) -> Unit,
    private val ledgerId: Int
) : Callback<LedgerPeriod> {

    override fun onFailure(call: Call<LedgerPeriod>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1, "LEDGER",
            "Get open period FAILED", "Response code: 500"
        )
        callback(null)
    }

    /**
     * The status isn't checked here. An error response has a null body, so nothing is updated and
     * the caller receives null, the same as on a transport failure.
     */
    override fun onResponse(call: Call<LedgerPeriod>, response: Response<LedgerPeriod>) {
        response.body()?.let {
            LedgerManager.findItem(ledgerId, it.id)?.updateFrom(it)
        }

        ApplicationLogger.instance.onLogMessage(
            1, "LEDGER",
            "Get open period SUCCESSFUL", ""
        )
        callback.invoke(response.body())
    }

}
