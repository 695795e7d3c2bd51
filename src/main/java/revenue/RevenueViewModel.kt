/*
 * Holds the revenue screen's search state across view recreation: the current query, the selected
 * pager page and the latest results LiveData. search stores the query, then asks OrdersManager for
 * order groups dated from thirteen months ago up to today. It publishes the list that the callback
 * returns.
 */
package revenue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import locale.LanguageManager
import app.remote.OrdersManager
import app.api.response.SearchOrderResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RevenueViewModel : ViewModel() {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale(LanguageManager.language))
    var selectedPage = 0
    var transactions = MutableLiveData<MutableList<SearchOrderResponse>>()
    var searchQuery : String = ""

    fun search(query : String) {
        searchQuery = query
        val instance = Calendar.getInstance()
        instance.setTime(Date())
        instance.set(Calendar.HOUR_OF_DAY, 0)
        instance.set(Calendar.MINUTE, 0)
        instance.set(Calendar.SECOND, 0)
        // Only the date part is formatted, so the hour, minute and second settings do not change
        // either string.
        val endDate = dateFormat.format(instance.time)
        instance.add(Calendar.MONTH, -13)
        instance.set(Calendar.HOUR_OF_DAY, 23)
        instance.set(Calendar.MINUTE, 59)
        instance.set(Calendar.SECOND, 59)
        val startDate = dateFormat.format(instance.time)
        OrdersManager.getOrderGroups(query, startDate, endDate) {
            this@RevenueViewModel.transactions.value = it.toMutableList()
        }
    }
}
