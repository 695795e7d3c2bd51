/*
 * Handles a list of LedgerPeriods returned for one ledger and merges them into that ledger's
 * periods. A returned period is appended only if no period with the same id is already present, so
 * repeated fetches don't create duplicates. ledgersLiveData is not republished here.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.LedgerPeriod
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PeriodsCallback(private val callback: (Outcome) -> Unit, private val ledgerId: Int) : Callback<List<LedgerPeriod>> {

    override fun onFailure(call: Call<List<LedgerPeriod>>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(
            1, "LEDGER",
            "Getting periods between SUCCESSFUL", "Response code: 500"
        )
        callback(Outcome.FAILURE)
    }

    override fun onResponse(call: Call<List<LedgerPeriod>>, response: Response<List<LedgerPeriod>>) {
        if (!response.isSuccessful) {
            ApplicationLogger.instance.onLogMessage(
                1,
                "LEDGER",
                "Getting periods between SUCCESSFUL",
                "Response code: ${response.code()}"
            )
            callback(Outcome.FAILURE)
            return
        }

        // The ledger is looked up again for each period. If it is missing, all periods are dropped
        // and SUCCESS is still reported. Example: existing ids [1, 2] and returned [2, 3] leave
        // [1, 2, 3].
        response.body()?.forEach { period ->
            LedgerManager.findLedger(ledgerId)?.let {
                // any scans the whole list, so merging n returned periods into m existing ones
                // takes about n × m comparisons. A returned period is also checked against ones
                // added earlier in this same loop.
                if (!it.periods.any { existing -> existing.id == period.id }) {
                    it.periods.add(period)
                }
            }
        }

        ApplicationLogger.instance.onLogMessage(
            1, "LEDGER",
            "Getting periods between SUCCESSFUL", ""
        )
        callback(Outcome.SUCCESS)
    }
}
