/*
 * Holds one month's revenue days and a LiveData load state, and folds each day's payment-method
 * entries into counts, formatted amounts and VAT-split sums. The fragment fills revenues and sets
 * month and year before reading totals. Every aggregate walks the whole list on each call, so an
 * empty list yields zero.
 */
package app.revenue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.model.CurrencyFormatter
import app.model.Revenue
import app.model.VatRate
import java.math.BigDecimal
import java.util.Currency

class RevenueViewModel : ViewModel() {
    var month = 0
    var year = 0
    var loadState: MutableLiveData<LoadState> = MutableLiveData()
    var revenues: MutableList<Revenue> = ArrayList<Revenue>()

    init {
        // Starting at NONE means the observer's first delivery leaves the spinner off.
        loadState.value = LoadState.NONE
    }

    fun countByMethod(method: String): Int {
        var count = 0
        // Types must match exactly: two days with CASH counts 3 and 4 give 7.
        for (rev in revenues) for (e in rev.totals.paymentsMethod) if (e.type == method) count += e.count
        return count
    }

    fun amountByMethod(method: String): String {
        var sum = BigDecimal(0)
        // Unlike sumAmount, this returns the sum already formatted with the EUR currency rather
        // than a BigDecimal.
        for (rev in revenues) for (e in rev.totals.paymentsMethod) if (e.type == method) sum = sum.add(e.total)
        val format = CurrencyFormatter.createCurrencyFormat(sum, "amount", "nl", 2)
        format.setCurrency(Currency.getInstance("EUR"))
        return format.format(sum)
    }

    // A null rate sums all three VAT rates
    fun sumAmount(rate: VatRate?, inclVat: Boolean = false): BigDecimal {
        var total = BigDecimal(0)
        for (revenue in revenues) {
            for (entry in revenue.totals.paymentsMethod) {
                val v: BigDecimal = when (rate) {
                    VatRate.ZERO -> if (inclVat) entry.amounts.zeroInclusive else entry.amounts.zeroExclusive
                    VatRate.LOW -> if (inclVat) entry.amounts.lowInclusive else entry.amounts.lowExclusive
                    VatRate.REGULAR -> if (inclVat) entry.amounts.regularInclusive else entry.amounts.regularExclusive
                    // With a null rate and inclVat false, an entry with exclusive amounts 10, 5
                    // and 0 adds 15.
                    null -> if (inclVat) {
                        entry.amounts.regularInclusive.add(entry.amounts.lowInclusive).add(entry.amounts.zeroInclusive)
                    } else {
                        entry.amounts.regularExclusive.add(entry.amounts.lowExclusive).add(entry.amounts.zeroExclusive)
                    }
                }
                total = total.add(v)
            }
        }
        return total
    }
}
