/*
 * Binds a mixed list of search results into RevenueItemBinding rows, where each result is either
 * an order or an order group. The caller replaces the whole list through setResults, which also
 * decides whether rows show a full date or only a time. For each row, onBindViewHolder formats the
 * date, a name or reference, and a euro amount, then attaches a click target. Each view holder
 * builds its own date formats for the current LanguageManager language.
 */
package revenue

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.response.OrderType
import app.api.response.SearchOrderResponse
import app.databinding.RevenueItemBinding
import app.receipt.printer.CurrencyFormats
import app.remote.UserRepository
import app.ui.dispatch.DateFormatter
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale
import locale.LanguageManager

/**
 * RecyclerView adapter for displaying search results with mixed types
 * (orders and order groups).
 */
class SearchResultAdapter(val activity: BaseActivity?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list, and setResults copies entries into it instead of keeping the
     * caller's list.
     */
    private var searchResults: MutableList<SearchOrderResponse> = mutableListOf()
    /**
     * When false, rows show only HH:mm. When true, the year of the result decides between the two
     * longer formats.
     */
    private var showDate: Boolean = true

    override fun getItemCount(): Int = searchResults.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val typeHolder = holder as SearchResultViewHolder
        val searchResponse = searchResults[position]
        val order = searchResponse.order
        // Orders take their parsed date and group results take modifiedDate. At least one of them
        // must be present, because the !! below throws on null.
        val date = order?.getParsedDate() ?: searchResponse.orderGroup?.modifiedDate

        val now = DateFormatter.formatNow(typeHolder.yearFormat)
        val dateString = typeHolder.yearFormat.format(date!!)

        // Only the first row carries the search results heading, so a recycled holder that moves
        // away from position 0 has its subtitle cleared.
        if (position == 0) {
            typeHolder.binding.subtitle = activity?.getString(R.string.search_results).toString()
        } else {
            typeHolder.binding.subtitle = ""
        }
        // This is true when the row's yyyy string differs from the current year's, so an entry
        // from an earlier year is shown with its year included.
        val prevYear = dateString != now
        // responseType is matched against enum names, and a result that matches neither only gets
        // its subtitle set.
        if (searchResponse.responseType == OrderType.ORDER.name) {
            if (order != null) {
                // Here the currency binding holds the user's display name, or empty text when
                // UserRepository does not find the user.
                typeHolder.binding.currency =
                    UserRepository.instance.findUser(order.userId)?.getDisplayName() ?: ""
                typeHolder.binding.date = when {
                    !showDate -> typeHolder.timeFormat.format(order!!.getParsedDate())
                    prevYear -> StringUtils.capitalize(typeHolder.dateFormatPrevYear.format(order!!.getParsedDate()))
                    else -> StringUtils.capitalize(typeHolder.dateFormat.format(order.getParsedDate()))
                }
                val priceString = CurrencyFormats.createCurrencyFormat("nl", 2).apply {
                    currency = Currency.getInstance("EUR")
                }.format(order.salePrice.amount)
                typeHolder.binding.description = priceString
                typeHolder.binding.item = OrderDetailsClick(this@SearchResultAdapter, order)
            }
        } else if (searchResponse.responseType == OrderType.ORDER_GROUP.name) {
            val orderGroup = searchResponse.orderGroup
            if (orderGroup != null) {
                typeHolder.binding.currency = orderGroup.reference ?: ""
                typeHolder.binding.date = when {
                    !showDate -> typeHolder.timeFormat.format(orderGroup.modifiedDate)
                    prevYear -> StringUtils.capitalize(typeHolder.dateFormatPrevYear.format(orderGroup.modifiedDate))
                    else -> StringUtils.capitalize(typeHolder.dateFormat.format(orderGroup.modifiedDate))
                }
                // A group without a total is shown as a zero euro amount.
                val amount = orderGroup.totalAmount ?: BigDecimal.ZERO
                val priceString = NumberFormat.getCurrencyInstance(Locale("nl")).apply {
                    maximumFractionDigits = 2
                    currency = Currency.getInstance("EUR")
                }.format(amount)
                typeHolder.binding.description = priceString
                typeHolder.binding.item = ReceiptClick(this@SearchResultAdapter, orderGroup)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RevenueItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ),
            parent,
            false
        )
        return SearchResultViewHolder(binding)
    }

    /**
     * Replaces all rows at once and redraws every item, because no per-item change information is
     * kept.
     */
    fun setResults(results: List<SearchOrderResponse>, showDate: Boolean) {
        this.showDate = showDate
        searchResults.clear()
        searchResults.addAll(results)
        notifyDataSetChanged()
    }

    /**
     * Each holder creates its own formats instead of sharing them, using the language in effect
     * when the holder is created.
     */
    internal inner class SearchResultViewHolder(val binding: RevenueItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val dateFormat: SimpleDateFormat =
            SimpleDateFormat("E d MMMM, HH:mm", Locale(LanguageManager.language))
        val dateFormatPrevYear: SimpleDateFormat =
            SimpleDateFormat("E d MMMM yyyy, HH:mm", Locale(LanguageManager.language))
        val timeFormat: SimpleDateFormat =
            SimpleDateFormat("HH:mm", Locale(LanguageManager.language))
        val yearFormat: SimpleDateFormat = SimpleDateFormat("yyyy", Locale(LanguageManager.language))
    }
}
