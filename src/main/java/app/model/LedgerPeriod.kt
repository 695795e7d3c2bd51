/*
 * LedgerPeriod records one accounting period of a ledger: start and end dates, opening and current
 * balance, cash difference, skimming, transaction counts and amounts split into own and other, an
 * open flag, and its events. updateFrom merges a newer copy of the same period into this one.
 * endRemark and netChange are computed on each read from the current fields, so they follow any
 * merge.
 */
package app.model

import com.mividex.pinbox.mpos.data.managers.TransactionType
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LedgerPeriod(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("start_date") var startDate: Date,
    @SerializedName("end_date") var endDate: Date? = null,
    @SerializedName("start_balance") var startBalance: Long = 0,
    @SerializedName("balance") var balance: Long = 0,
    @SerializedName("cash_difference") var difference: Long = 0,
    @SerializedName("skimming") var skimming: Long = 0,
    @SerializedName("transaction_count") var transactionCount: Int = 0,
    @SerializedName("transaction_count_own") var transactionCountOwn: Int = 0,
    @SerializedName("transaction_count_other") var transactionCountOther: Int = 0,
    @SerializedName("transaction_amount") var transactionAmount: Long = 0,
    @SerializedName("transaction_amount_own") var transactionAmountOwn: Long = 0,
    @SerializedName("transaction_amount_other") var transactionAmountOther: Long = 0,
    @SerializedName("open") var open: Boolean = false,
    @SerializedName("events") var events: MutableList<LedgerEvent> = ArrayList()
) {

    // remark of the last END event, empty if there is none
    val endRemark: String? get() {
        var remark = ""
        for (e in events)
            // Each event's action goes through valueOf here, so an event with an unknown action
            // makes this getter throw instead of being skipped.
            if (e.eventType == TransactionType.END)
                remark = e.remark
        return remark
    }

    /**
     * Example: startBalance 5000 and balance 7500 give 2500; a falling balance gives a negative
     * value.
     */
    val netChange: Long get() = balance - startBalance

    /**
     * Overwrites only balance, the three counts, the three amounts and events. The id, dates,
     * startBalance, difference, skimming and open keep their current values. After the call,
     * events refers to the same list object as newData.events.
     */
    fun updateFrom(newData: LedgerPeriod) {
        balance = newData.balance
        transactionCount = newData.transactionCount
        transactionCountOther = newData.transactionCountOther
        transactionCountOwn = newData.transactionCountOwn
        transactionAmount = newData.transactionAmount
        transactionAmountOther = newData.transactionAmountOther
        transactionAmountOwn = newData.transactionAmountOwn
        events = newData.events
    }
}
