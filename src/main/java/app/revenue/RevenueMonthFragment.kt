/*
 * Shows one month's revenue as a list: a header row with the transaction count, the total amount,
 * a payment-method breakdown and a VAT split, then one row per revenue day. Month and year come
 * from the fragment arguments and are copied into RevenueViewModel, whose revenues list backs the
 * adapter. getMonthOrders fills that list straight away, and getMonthRevenue runs a callback that
 * refills it. Each refill ends by setting loadState to LOADING_DONE, whose observer stops the
 * spinner and redraws the list. While resumed, the fragment is registered with OrdersManager, so
 * fire() reloads the month.
 */
package app.revenue

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.databinding.DetailsCollapseBinding6
import app.databinding.RefreshListBinding
import app.databinding.RevenueItemBinding
import app.model.CurrencyFormatter
import app.model.VatRate
import app.orders.RevenueDayFragment
import app.remote.OrdersManager
import app.ui2.DialogUtils
import app.ui2.ShimmerViews
import app.viewmodel2.Trigger
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import locale.LanguageManager

class RevenueMonthFragment : BaseFragment(), Trigger {
    lateinit var binding: RefreshListBinding
    lateinit var viewModel: RevenueViewModel
    lateinit var adapter: RevenueAdapter
    /**
     * Month is zero-based, as Calendar.MONTH expects; openDay adds one when it builds a date
     * string.
     */
    var month = 0
    var year = 0
    var skeletonView: ViewGroup? = null
    /**
     * True only when month orders were already held at view creation; showDataIfReady needs it
     * before it opens a day on its own.
     */
    var hasData = false
    /**
     * Mirrors the last setMenuVisibility value; showDataIfReady requires it to be true.
     */
    var menuVisible = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The fragment must be hosted by a BaseActivity, or this cast throws.
        isTablet = (activity as BaseActivity).isTablet
        val args = arguments
        // Without arguments, month and year both stay 0.
        if (args != null) {
            month = args.getInt("month")
            year = args.getInt("year")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = RefreshListBinding.inflate(inflater, group, false)
        // The view model is scoped to this fragment and may be reused when the view is recreated,
        // so month, year and the list are set again each time.
        viewModel = ViewModelProvider(this).get(RevenueViewModel::class.java)
        viewModel.month = month
        viewModel.year = year
        // Clearing first keeps a reused view model from holding the month's orders twice.
        viewModel.revenues.clear()
        viewModel.revenues.addAll(OrdersManager.getMonthOrders(month, year))
        // The lambda uses adapter, which is assigned a few lines below; this works because
        // LiveData delivers only once the view lifecycle is started, after onCreateView has
        // returned.
        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            binding.swipeRefresh.setRefreshing(state == LoadState.LOADING)
            adapter.notifyDataSetChanged()
            showDataIfReady()
        }
        adapter = RevenueAdapter()
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.recyclerView.setAdapter(adapter)
        // If orders are already held, they are shown at once and a refresh is requested. Otherwise
        // the month is loaded first and hasData stays false, so no day opens by itself.
        if (viewModel.revenues.isNotEmpty()) {
            hasData = true
            OrdersManager.getMonthRevenue(viewModel.month, viewModel.year) {
                viewModel.revenues.clear()
                viewModel.revenues.addAll(
                    OrdersManager.getMonthOrders(
                        viewModel.month,
                        viewModel.year
                    )
                )
                // Posting LOADING_DONE fires the observer, which stops the refresh spinner, redraws
                // the list and may open the first day on tablets.
                viewModel.loadState.value = LoadState.LOADING_DONE
            }
            // This runs before the refresh callback, so on a tablet the first day can open from
            // the held data.
            showDataIfReady()
        } else {
            hasData = false
            loadRevenue()
        }
        // Pull-to-refresh reuses loadRevenue. The spinner the user starts is stopped when the
        // observer sees LOADING_DONE.
        binding.swipeRefresh.setOnRefreshListener { loadRevenue() }
        // Shimmer skeleton: one header row and six revenue rows
        val skeleton = ShimmerViews.addShimmerPlaceholder(
            binding.contentLayout,
            mapOf(
                Pair(1, R.layout.skeleton_header_revenue),
                Pair(6, R.layout.skeleton_row_revenue)
            )
        )
        skeletonView = skeleton
        ShimmerViews.showCrossfade(skeleton, binding.recyclerView)
        return binding.root
    }

    override fun onPause() {
        // Registration and removal share the hashCode() key, so this fragment listens only between
        // onResume and onPause.
        OrdersManager.unregisterListener(hashCode())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        OrdersManager.registerListener(hashCode(), this)
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        menuVisible = visible
    }

    /**
     * Called through the Trigger registered with OrdersManager in onResume.
     */
    override fun fire() {
        loadRevenue()
    }

    /**
     * The callback replaces the list with getMonthOrders and sets LOADING_DONE, which the observer
     * turns into a redraw. Setting LiveData.value requires the main thread, so the callback must
     * run there.
     */
    fun loadRevenue() {
        OrdersManager.getMonthRevenue(viewModel.month, viewModel.year) {
            viewModel.revenues.clear()
            viewModel.revenues.addAll(
                OrdersManager.getMonthOrders(
                    viewModel.month,
                    viewModel.year
                )
            )
            viewModel.loadState.value = LoadState.LOADING_DONE
        }
    }

    fun showDataIfReady() {
        // Position 1 is the first day row, because position 0 is the header.
        if (isTablet && menuVisible && hasData) {
            adapter.openDay(1)
        }
    }

    /**
     * Adapter over viewModel.revenues plus one header at position 0; the row at position p shows
     * revenues[p - 1].
     */
    inner class RevenueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val rowViewType = 1
        /**
         * Header expansion state. It lives on the adapter so that rebinding the header restores
         * it, and SwitchClickListener flips it.
         */
        var expanded = false
        /**
         * Maps each week of the year to the first adapter position bound for it; only that row
         * gets the week subtitle. For example, if rows 1 to 3 fall in week 14 and bind top-down, 1
         * is stored and only row 1 is labelled. Entries are not cleared while the adapter lives.
         */
        val weekFirstPosition = mutableMapOf<Int, Int>()

        override fun getItemCount(): Int {
            // The + 1 is the header, so an empty month still shows one item.
            return viewModel.revenues.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == ZERO) ZERO else rowViewType
        }

        override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(group.context)
            return if (viewType == ZERO) {
                val headerBinding = DetailsCollapseBinding6.inflate(inflater, group, false)
                HeaderViewHolder(headerBinding)
            } else {
                val rv = RevenueItemBinding.inflate(inflater, group, false)
                RowViewHolder(rv)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                // Header content is filled only while the fragment has a context; the holder is
                // marked non-recyclable in either case.
                val context = this@RevenueMonthFragment.context
                if (context != null) {
                    val headerBinding = holder.headerBinding
                    var count = 0
                    // Sums totalCount over every day, so an empty month reads 0.
                    for (rev in viewModel.revenues) {
                        count += rev.totalCount
                    }
                    val calendar = Calendar.getInstance()
                    // The day is set to the first so the month cannot roll over, the year stays at
                    // today's value and only the month name is read.
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    calendar.set(Calendar.MONTH, viewModel.month)
                    val total = context.getString(
                        R.string.transactions_in,
                        count.toString(),
                        calendar.getDisplayName(
                            Calendar.MONTH,
                            Calendar.LONG,
                            Locale(LanguageManager.language)
                        )
                    )
                    headerBinding.setLabel(total)
                    // The day totals are added as BigDecimal and only then formatted with the EUR
                    // currency.
                    var amountSum = BigDecimal(0)
                    for (rev in viewModel.revenues) {
                        amountSum = amountSum.add(rev.totalAmount)
                    }
                    val currencyFormat =
                        CurrencyFormatter.createCurrencyFormat(amountSum, "amount", "nl", 2)
                    currencyFormat.setCurrency(Currency.getInstance("EUR"))
                    headerBinding.setValue(currencyFormat.format(amountSum))
                    headerBinding.setExpanded(expanded)
                    // The listener keeps this adapter and holder, so a tap toggles expanded and
                    // updates this header.
                    headerBinding.setModel(SwitchClickListener(this, holder))
                    val summary = headerBinding.header
                    summary.setCurrencyFormatter(DialogUtils)
                    summary.setCashCount(viewModel.countByMethod("CASH"))
                    summary.setPinCount(viewModel.countByMethod("DEBITCARD"))
                    summary.setCreditCardCount(viewModel.countByMethod("CREDITCARD"))
                    summary.setIdealCount(viewModel.countByMethod("IDEAL"))
                    summary.setCashAmount(viewModel.amountByMethod("CASH"))
                    summary.setPinAmount(viewModel.amountByMethod("DEBITCARD"))
                    summary.setCreditCardAmount(viewModel.amountByMethod("CREDITCARD"))
                    summary.setIdealAmount(viewModel.amountByMethod("IDEAL"))
                    // A null rate sums all three VAT rates; passing true reads the inclusive
                    // fields instead of the exclusive ones.
                    summary.setTotalAmount(viewModel.sumAmount(null))
                    summary.setTotalVat(viewModel.sumAmount(null, true))
                    summary.setAmountAt21(viewModel.sumAmount(VatRate.REGULAR))
                    summary.setVatAt21(viewModel.sumAmount(VatRate.REGULAR, true))
                    summary.setAmountAt9(viewModel.sumAmount(VatRate.LOW))
                    summary.setVatAt9(viewModel.sumAmount(VatRate.LOW, true))
                    summary.setAmountAt0(viewModel.sumAmount(VatRate.ZERO))
                    summary.setVatAt0(viewModel.sumAmount(VatRate.ZERO, true))
                }
                // The header is kept out of the recycled view pool, so its view is never handed to
                // a day row.
                holder.setIsRecyclable(false)
                return
            }
            if (holder is RowViewHolder) {
                val rowBinding = holder.rowBinding
                // position - 1 skips the header, so position 3 reads revenues[2].
                val revenue = viewModel.revenues[position - 1]
                val calendar = Calendar.getInstance()
                calendar.setTime(revenue.parseDate())
                val sdf = SimpleDateFormat("d MMMM", Locale(LanguageManager.language))
                // Only the first position bound for each week is recorded; later rows of that week
                // keep the earlier entry.
                if (!weekFirstPosition.containsKey(revenue.weekOfYear)) {
                    weekFirstPosition[revenue.weekOfYear] = position
                }
                // The row is marked selected only when its date is today.
                rowBinding.setSelected(DateUtils.isToday(revenue.parseDate().time))
                val firstPosition = weekFirstPosition[revenue.weekOfYear]
                // A row gets "week N" only if it is the stored first position for its week. Row 1
                // in week 14 shows the week label followed by 14, while row 2 in the same week
                // shows nothing.
                val subtitle =
                    if (firstPosition == null || firstPosition != position) "" else this@RevenueMonthFragment.getString(
                        R.string.week
                    ) + " " + revenue.weekOfYear
                rowBinding.setSubtitle(subtitle)
                val displayName: String = calendar.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.SHORT,
                    Locale(LanguageManager.language)
                )
                // The amount field receives the short weekday name with its first letter
                // capitalised. setCurrency then gets the "d MMMM" date and setDescription the
                // formatted amount.
                rowBinding.setAmount(displayName.replaceFirstChar { it.titlecase() })
                rowBinding.setCurrency(sdf.format(revenue.parseDate()))
                val amount = revenue.totalAmount
                val currencyFormat =
                    CurrencyFormatter.createCurrencyFormat(amount, "amount", "nl", 2)
                currencyFormat.setCurrency(Currency.getInstance("EUR"))
                rowBinding.setDescription(currencyFormat.format(amount))
                // Each bind creates a new listener tied to this adapter position.
                rowBinding.setItem(DayClickListener(this, position))
            }
        }

        fun openDay(position: Int) {
            // This fallback is used only when the month has no revenues. It has no zero padding:
            // month 2 gives the middle part 3.
            var revenueDate = year.toString() + "-" + (month + 1) + "-01"
            if (viewModel.revenues.isNotEmpty()) {
                // position - 1 maps the adapter position to the list index, and that day's date
                // string is passed unchanged.
                revenueDate = viewModel.revenues[position - 1].date
            }
            val activity = this@RevenueMonthFragment.getActivity() as BaseActivity
            val args = Bundle()
            args.putString("date", revenueDate)
            val fragment: Fragment = RevenueDayFragment()
            fragment.setArguments(args)
            // One of the flags is !isTablet, so phones and tablets open the day fragment
            // differently; the fragment is tagged revenue_day_fragment.
            activity.showFragment(
                fragment,
                false,
                (!isTablet),
                true,
                true,
                false,
                "revenue_day_fragment"
            )
        }

        inner class HeaderViewHolder(val headerBinding: DetailsCollapseBinding6) :
            RecyclerView.ViewHolder(headerBinding.root)

        inner class RowViewHolder(val rowBinding: RevenueItemBinding) :
            RecyclerView.ViewHolder(rowBinding.root)
    }

    companion object {
        /**
         * Serves both as the header's view type and as the header's adapter position.
         */
        const val ZERO = 0
    }
}
