package app.remote

import androidx.lifecycle.MutableLiveData
import api.service.Api
import api.service.LedgerApi
import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Ledger
import app.model.LedgerPeriod
import com.mividex.pinbox.mpos.data.db.DataBase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.model.LedgerEvent
import app.request.LedgerAddRequest
import app.request.LedgerCloseRequest
import com.mividex.pinbox.mpos.data.managers.TransactionType as EventType
import java.util.Date

object LedgerManager {

    var ledgersLiveData = MutableLiveData<List<Ledger>>()
    var ledgers: MutableList<Ledger> = mutableListOf()

    /**
     * Read once when the object is first touched; later setting changes are not picked up here.
     */
    var ledgerEnabled = SettingsManager.instance.findSetting("ledger_enabled", "")?.isEnabled ?: false

    fun callGetLedgers(callback: (Outcome) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "LEDGER", "Getting ledgers...", "")
        val sendOrder = Api.createClient().create(LedgerApi::class.java).getLedgers()
        sendOrder.enqueue(object : Callback<List<Ledger>> {
            override fun onResponse(call: Call<List<Ledger>>, response: Response<List<Ledger>>) {
                if (response.isSuccessful) {
                    response.body()?.let { body ->
                        ledgers = body.toMutableList()
                        ledgersLiveData.value = ledgers

                        // replace the cached ledgers in the local database
                        GlobalScope.launch {
                            // Clear then insert run in one coroutine so the cache never holds old
                            // and new ledgers together; an empty body leaves the table empty.
                            DataBase.instance!!.secondaryDao.clear()
                            DataBase.instance!!.secondaryDao.setItems(body)
                        }
                    }
                    ApplicationLogger.instance.onLogMessage(1, "LEDGER", "Get ledgers SUCCESSFUL", "")
                    callback(Outcome.SUCCESS)
                } else {
                    ApplicationLogger.instance.onLogMessage(
                        1,
                        "LEDGER",
                        "Get ledgers FAILED",
                        "Response code: ${response.code()}"
                    )
                    callback(Outcome.FAILURE)
                }
            }

            override fun onFailure(call: Call<List<Ledger>>, t: Throwable) {
                ApplicationLogger.instance.onLogMessage(1, "LEDGER", "Get ledgers FAILED", "Response code: 500")
                callback(Outcome.FAILURE)
            }
        })
    }

    /**
     * Serves the cached ledgers from the database without a network call, and does not update
     * ledgersLiveData.
     */
    fun loadLedgersLimitedCoroutine(callback: (Outcome) -> Unit) {
        GlobalScope.launch {
            ledgers = DataBase.instance!!.secondaryDao.items.toMutableList()
            // The callback runs on the coroutine's background thread, not the main thread.
            callback(Outcome.SUCCESS)
        }
    }

    fun findLedger(ledgerId: Int): Ledger? {
        return ledgers.firstOrNull {
            it.id == ledgerId
        }
    }

    /**
     * Returns the first open period of the first matching ledger; null if none are open or the id
     * is unknown.
     */
    fun findActiveItem(ledgerId: Int): LedgerPeriod? {
        ledgers.forEach {
            if (it.id == ledgerId) {
                it.periods.forEach { period ->
                    if (period.open) {
                        return period
                    }
                }
            }
        }
        return null
    }

    /**
     * Null when either the ledger or the period id is not found.
     */
    fun findItem(ledgerId: Int, ledgerPeriodId: Int) =
        findLedger(ledgerId)?.periods?.find { it.id == ledgerPeriodId }

    /**
     * The period of a ledger, null when either id is unknown.
     */
    fun findPeriod(ledgerId: Int, periodId: Int): LedgerPeriod? = findItem(ledgerId, periodId)

    /**
     * Creates a ledger; CreateLedgerCallback adds it here once the server has given it an id.
     */
    fun createLedger(name: String, siteId: String, startBalance: Long, callback: (Outcome) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "LEDGER", "Creating ledger...", "Name: $name, SiteId: $siteId, Startbalance: $startBalance")
        Api.createClient().create(LedgerApi::class.java)
            .createLedger(LedgerAddRequest(name = name, siteId = siteId, startBalance = startBalance))
            .enqueue(CreateLedgerCallback(name, siteId, startBalance, callback))
    }

    /**
     * Books a deposit, withdrawal or other event (amount signed by the caller) in the ledger's open
     * period, in the name of the signed-in user.
     */
    fun createEvent(ledgerId: Int, description: String, type: EventType, amount: Long, callback: (Outcome) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "LEDGER", "Creating event...", "LedgerId: $ledgerId, Type: ${type.name}, Amount: $amount")
        val event = LedgerEvent(
            amount = amount,
            userName = CurrentUserHolder.currentUser?.getDisplayName() ?: "",
            type = type.name,
            remark = description,
            date = Date()
        )
        Api.createClient().create(LedgerApi::class.java).createEvent(ledgerId, event)
            .enqueue(CreateEventCallback(callback, event, ledgerId, amount))
    }

    /**
     * Closes the ledger's open period with the counted difference and the amount taken out
     * (skimming); the server answers with the next period.
     */
    fun closePeriod(ledgerId: Int, closeDate: Date, difference: Long, remark: String, skimming: Long, callback: (Outcome) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "LEDGER", "Closing period...", "LedgerId: $ledgerId")
        Api.createClient().create(LedgerApi::class.java)
            .closePeriod(ledgerId, LedgerCloseRequest(closeDate, difference, remark, skimming))
            .enqueue(ClosePeriodCallback(callback, ledgerId, difference, skimming, closeDate))
    }

    /**
     * Renames a ledger and moves it to [siteId]; UpdateLedgerCallback applies the change here once
     * the server has accepted it.
     */
    fun updateLedger(ledgerId: Int, name: String, siteId: String, callback: (Outcome) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "LEDGER", "Updating ledger...", "LedgerId: $ledgerId, Name: $name, SiteId: $siteId")
        Api.createClient().create(LedgerApi::class.java)
            .updateLedger(ledgerId, LedgerAddRequest(id = ledgerId, name = name, siteId = siteId))
            .enqueue(UpdateLedgerCallback(ledgerId, callback, name, siteId))
    }

    /**
     * Fetches the ledger's open period; OpenPeriodCallback refreshes the held copy and hands the
     * period (null on failure) to [callback].
     */
    fun getOpenPeriod(ledgerId: Int, callback: (LedgerPeriod?) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "LEDGER", "Getting open period...", "LedgerId: $ledgerId")
        Api.createClient().create(LedgerApi::class.java).getOpenPeriod(ledgerId)
            .enqueue(OpenPeriodCallback(callback, ledgerId))
    }

    /**
     * Fetches the periods of a ledger between two dates (yyyy-MM-dd); PeriodsCallback adds the new
     * ones to the ledger held here.
     */
    fun getPeriods(ledgerId: Int, startDate: String, endDate: String, callback: (Outcome) -> Unit) {
        ApplicationLogger.instance.onLogMessage(1, "LEDGER", "Getting periods between...", "LedgerId: $ledgerId, $startDate - $endDate")
        Api.createClient().create(LedgerApi::class.java).getPeriods(ledgerId, startDate, endDate)
            .enqueue(PeriodsCallback(callback, ledgerId))
    }
}
