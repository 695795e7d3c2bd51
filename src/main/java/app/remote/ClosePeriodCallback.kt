/*
 * Handles the server's reply to closing a ledger period. On success it updates the cached period
 * and ledger held by LedgerManager, republishes the ledger list and reports SUCCESS. Network
 * failures and error statuses are logged and reported as FAILURE.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.LedgerPeriod
import app.remote.LedgerManager
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClosePeriodCallback(private val callback: (Outcome) -> Unit, private val periodId: Int, private val startTime: Long, private val endTime: Long, private val closeDate: Date) : Callback<LedgerPeriod> {
    override fun onFailure(call: Call<LedgerPeriod>, t: Throwable) {
        ApplicationLogger.onLogMessage(1, "LEDGER", "Close period FAILED", "Response code: 500");
        callback(Outcome.FAILURE);
    }

    override fun onResponse(call: Call<LedgerPeriod>, response: Response<LedgerPeriod>) {
        if (response.isSuccessful) {
            val responseBody = response.body();

            if (responseBody != null) {
                // If findActiveItem returns null, the field writes are skipped, but the returned
                // period is still appended when findLedger finds the ledger.
                run {
                    val currentPeriod = LedgerManager.findActiveItem(periodId);

                    currentPeriod?.open = false;
                    currentPeriod?.difference = startTime;
                    currentPeriod?.skimming = endTime;
                    currentPeriod?.endDate = closeDate;

                    LedgerManager.findLedger(periodId)?.periods?.add(responseBody);
                }
            }

            // The list is republished even when the body was null, so observers are notified after
            // every successful response.
            LedgerManager.ledgersLiveData.value = LedgerManager.ledgers;

            ApplicationLogger.onLogMessage(1, "LEDGER", "Close period SUCCESSFUL", "");

            callback(Outcome.SUCCESS);
        } else {
            EventLogHelper.logEvent(response.code(), "Response code: ", ApplicationLogger, 1, "LEDGER", "Close period FAILED");

            callback(Outcome.FAILURE);
        }
    }
}
