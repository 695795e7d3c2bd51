/*
 * Shows the orders of a single day, given as a "date" argument in yyyy-MM-dd form. A list has a
 * header row of the day's revenue totals, and the rows below it are filled page by page as the
 * user scrolls. A search mode swaps the list for a separate results list. onCreate must read the
 * argument before onCreateView parses it. Loads go through OrdersManager, with handlers that hold
 * the OrdersViewModel, and their results come back to the fragment through the view model's live
 * data. While the fragment is resumed it is registered with OrdersManager as a Trigger, so each
 * fire() refreshes the badge, the month revenue, the order pages and any running search.
 */
package app.orders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar
import app.ui2.DialogUtils.DialogCompanion as AmountFormatter
import app.ui2.ShimmerViews
import app.model.RevenueDayItemModel
import app.model.UserRole
import app.model.Revenue
import app.model.Order
import app.model.User
import app.model.VatRate
import app.remote.OrdersManager
import app.remote.CurrentUserHolder
import app.remote.UserRepository
import app.receipt.printer.CurrencyFormats
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import app.viewmodel2.Trigger
import app.databinding.DetailsCollapseBinding6
import app.databinding.MainScreenBinding2
import app.databinding.RevenueItemBinding
import locale.LanguageManager
import revenue.SearchResultAdapter

class RevenueDayFragment : Fragment(), Trigger {
    /**
     * Holds the day in yyyy-MM-dd form; every load and search passes it as both start and end
     * date, so requests cover exactly one day.
     */
    var dateString: String = "";
    @JvmField var searchMode: Boolean = false;
    /**
     * Guards the scroll listener against asking for a second page while one is still loading.
     */
    var loadingMore = false;
    lateinit var orderAdapter: OrderAdapter;
    lateinit var searchAdapter: SearchResultAdapter;
    lateinit var binding: MainScreenBinding2;
    lateinit var layoutManager: LinearLayoutManager;
    lateinit var viewModel: OrdersViewModel;
    /**
     * Both formats use the app language's locale: this one parses the argument and the other
     * builds the toolbar title.
     */
    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale(LanguageManager.language));
    val displayDateFormat = SimpleDateFormat("d MMMM", Locale(LanguageManager.language))
    /**
     * Shimmer placeholder shown crossfaded against the order list until data arrives.
     */
    var skeletonView: ViewGroup? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        // A missing argument leaves the empty string, which isoDateFormat.parse rejects with a
        // ParseException in onCreateView.
        arguments?.let {
            dateString = it.getString("date", "");
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MainScreenBinding2.inflate(inflater, container, false);
        viewModel = ViewModelProvider(this)[OrdersViewModel::class.java];

        val isTablet: Boolean = (activity as BaseActivity).isTablet;
        // The parsed day is kept on the view model, and fire() later takes its month and year from
        // it.
        val date: Date? = isoDateFormat.parse(dateString);
        viewModel.header = date;

        // On tablets the navigation icon is removed, so the navigation listener below has no
        // visible icon to fire from.
        if (isTablet) {
            binding.toolbar.navigationIcon = null;
        }

        binding.toolbar.title = displayDateFormat.format(date)
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 0));
        binding.toolbar.inflateMenu(R.menu.menu_revenue);
        binding.toolbar.setOnMenuItemClickListener(
            RevenueFragmentCallbacks(this, 0)
        );

        // Without a current user, a default User is used and its role decides the export
        // visibility.
        val user: User = CurrentUserHolder.currentUser ?: User();
        var exportItem: MenuItem = binding.toolbar.menu.findItem(R.id.action_export);

        // Only the FINANCE, ADMINISTRATOR, CONTRACT_OWNER and USER_PLUS roles see the export
        // action; every other role, including one fromName cannot match, has it hidden.
        when (UserRole.fromName(user.userRole)) {
            UserRole.FINANCE, UserRole.ADMINISTRATOR, UserRole.CONTRACT_OWNER, UserRole.USER_PLUS -> exportItem.isVisible =
                true

            else -> exportItem.setVisible(false)
        }

        orderAdapter = OrderAdapter();
        layoutManager = LinearLayoutManager(context);
        binding.listView.layoutManager = layoutManager;
        binding.listView.adapter = orderAdapter;
        // Attaching scrollListener here is what drives paging; it reads layoutManager, so that
        // field must be set first.
        binding.listView.addOnScrollListener(scrollListener);

        // Search results go to a second RecyclerView with its own layout manager, so toggling
        // search mode only swaps visibility and never rebinds the order list.
        searchAdapter = SearchResultAdapter((activity as BaseActivity));
        val searchLayoutManager = LinearLayoutManager(context);
        binding.siteListView.layoutManager = searchLayoutManager;
        binding.siteListView.adapter = searchAdapter;

        viewModel.loadStateLiveData.observe(
            viewLifecycleOwner, RevenueFragmentCallbacks(this, 1)
        );
        binding.refreshLayout.setOnRefreshListener(RevenueFragmentCallbacks(this, 2));
        binding.appBarContent.badgeLayout.setOnClickListener(NavigationClickListener(this, 1));
        binding.appBarContent.syncButton.setOnClickListener(SyncClickListener.INSTANCE);
        binding.searchBar.setOnSearchListener(
            object : SearchBar.OnSearchListener {
                override fun onSearchSubmitted(searchTerm: String) = Unit

                override fun onContentClicked() = Unit

                // Each keystroke enters search mode and hides the empty text before starting a new
                // search for the term on this day.
                override fun onTextChanged(searchTerm: String) {
                    this@RevenueDayFragment.setSearchMode(true)
                    this@RevenueDayFragment.showEmptyState(false, true)

                    // Set after setSearchMode, because setSearchMode always hides the progress
                    // bar.
                    binding.searchProgress.visibility = View.VISIBLE;

                    val newDate: String = dateString

                    // The term is saved on the view model so fire() can rerun the same search
                    // after data changes.
                    viewModel.query = searchTerm;
                    OrdersManager.searchOrders(
                        searchTerm, newDate, newDate, OrderSummaryHandler(viewModel)
                    );
                }

                // On focus, an empty term shows the search description, while a term with zero
                // results shows the no-results text instead.
                override fun onFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        setSearchMode(true)

                        val emptyMessage: Boolean =
                            binding.searchBar.searchTerm.length == 0
                        this@RevenueDayFragment.showEmptyState(
                            emptyMessage,
                            binding.searchBar.searchTerm.length > 0 && searchAdapter.itemCount == 0
                        )
                        return
                    }

                    // On losing focus, search mode stays on only if something is typed or results
                    // are listed; otherwise the order list returns.
                    this@RevenueDayFragment.setSearchMode(
                        binding.searchBar.searchTerm.length > 0 || searchAdapter.itemCount != 0
                    )
                }

                override fun onBackClicked() = Unit

                override fun onCleared() {
                    this@RevenueDayFragment.clearSearch()
                }
            })

        viewModel.ordersLiveData.observe(
            viewLifecycleOwner, RevenueFragmentCallbacks(this, 3)
        );

        // The map pairs a count with a layout: one header skeleton and six row skeletons.
        skeletonView = ShimmerViews.addShimmerPlaceholder(
            binding.skeletonHolder, hashMapOf(
                Pair(1, R.layout.skeleton_header_revenue),
                Pair(6, R.layout.skeleton_row_revenue)
            )
        );

        ShimmerViews.showCrossfade(skeletonView, binding.listView);
        updatePendingBadge();

        // Search mode is restored when the view model still holds a non-empty order list, for
        // example after the view is recreated.
        val showSearch: Boolean = !(viewModel.ordersLiveData.value == null
                || viewModel.ordersLiveData.value!!.isEmpty())
        if (showSearch && !viewModel.ordersLiveData.value!!.isEmpty()) {
            setSearchMode(true);
        }

        // Every new view starts from page zero with a reset load.
        loadTransactions(true);
        return binding.root;
    }

    /**
     * Unregistering uses the same hashCode key as onResume, so fire() only arrives while the
     * fragment is resumed.
     */
    override fun onPause() {
        OrdersManager.unregisterListener(hashCode());
        super.onPause();
    }

    override fun onResume() {
        super.onResume();
        OrdersManager.registerListener(hashCode(), this);
    }

    /**
     * Reloads everything for the shown day. It first refreshes the month revenue that the header
     * reads, then reloads the order list from page zero, then repeats the stored search if one is
     * active.
     */
    override fun fire() {
        updatePendingBadge();

        val date: Date? = viewModel.header;

        if (date != null) {
            // Calendar gives a zero-based month, and revenuesForMonth in the header is fed the
            // same way, so the two calls agree.
            val calendar: Calendar = Calendar.getInstance();
            calendar.time = date;
            val month: Int = calendar[Calendar.MONTH];
            val year: Int = calendar[Calendar.YEAR];
            viewModel.loadStateLiveData.postValue(OrderLoadState.LOADING);
            OrdersManager.getMonthRevenue(month, year, LoadDoneHandler(viewModel));
        }

        loadTransactions(true);

        if (viewModel.query.isNotEmpty()) {
            binding.searchProgress.visibility = View.VISIBLE;

            val newDate: String = dateString;

            viewModel.let {
                val query: String = it.query;
                it.query = query;

                OrdersManager.searchOrders(query, newDate, newDate, OrderSummaryHandler(it));
            };
        }
    }

    /**
     * For example, three active filters show the badge with the text "3", and zero hides it
     * completely.
     */
    fun updatePendingBadge() {
        val activeFilterCount: Int = OrdersManager.countActiveFilters();
        if (activeFilterCount == 0) {
            binding.appBarContent.badgeLayout.visibility = View.GONE;
        } else {
            binding.appBarContent.badgeLayout.visibility = View.VISIBLE;
            binding.appBarContent.badgeText.text = activeFilterCount.toString();
        }
    }

    /**
     * Leaves search mode, clears the stored list in place, the query and the search results, then
     * drops focus from the search text field.
     */
    fun clearSearch() {
        setSearchMode(false);
        viewModel.ordersLiveData.value?.clear();
        viewModel.query = "";
        searchAdapter.setResults(emptyList(), true);

        val context: Context? = context;
        // Throws if the search bar layout has no etxt_search view.
        val etxtSearch: EditText = binding.searchBar.findViewById(R.id.etxt_search)!!;
        etxtSearch.clearFocus();

        // Without an attached context there is no input method service, so the keyboard is only
        // hidden while attached.
        if (context != null) {
            val inputMethodManager: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
            inputMethodManager.hideSoftInputFromWindow(etxtSearch.windowToken, 0);
        }
    }

    /**
     * With reset true, the stored orders and the page number are cleared before the request, so it
     * asks for page 0. With reset false, it asks for the page the view model currently holds.
     */
    fun loadTransactions(reset: Boolean) {
        val newDate: String = dateString;
        // Marked as running until the load-done observer clears it, so the scroll listener asks
        // for no page while this one loads.
        loadingMore = true;
        viewModel.loadStateLiveData.postValue(OrderLoadState.LOADING);
        if (reset) {
            viewModel.orders.clear();
            viewModel.page = 0;
        }

        // The page size and page number come from the view model; the handler gets the view model
        // so results are written back there.
        OrdersManager.getOrders(
            newDate, newDate, viewModel.pageSize, viewModel.page, OrdersLoadedHandler(viewModel)
        );
    }

    /**
     * The first flag sets the text's visibility. The second only picks which message is shown: no
     * results, or the search description.
     */
    fun showEmptyState(showEmptyState: Boolean, noResults: Boolean) {
        binding.emptyText.visibility = if (showEmptyState) View.VISIBLE else View.GONE;
        binding.emptyText.text = getString(
            if (noResults) R.string.search_transactions_no_results else R.string.search_transactions_desciption
        )
    }

    /**
     * Shows exactly one of the list layout and the search layout, and always hides the search
     * progress.
     */
    fun setSearchMode(enabled: Boolean) {
        searchMode = enabled;
        binding.listLayout.visibility = if (enabled) View.GONE else View.VISIBLE;
        binding.searchLayout.visibility = if (enabled) View.VISIBLE else View.GONE;
        binding.searchProgress.visibility = View.GONE;
    }

    inner class OrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Header expansion state, kept on the adapter so it survives rebinding the header.
         */
        var expanded: Boolean = false;
        val rowViewType: Int = 1;

        /**
         * The extra item is the header at position 0; for example, 5 orders give 6 items.
         */
        override fun getItemCount(): Int {
            return viewModel.orders.size + 1;
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) 0 else rowViewType;
        }

        /**
         * View type 0 builds the collapsible revenue header; any other type builds an order row.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater: LayoutInflater = LayoutInflater.from(viewGroup.context);
            return when (viewType) {
                0 -> HeaderHolder(
                    DetailsCollapseBinding6.inflate(
                        layoutInflater,
                        viewGroup,
                        false
                    )
                )

                else -> TransactionHolder(
                    RevenueItemBinding.inflate(
                        layoutInflater,
                        viewGroup,
                        false
                    )
                )
            }
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            when (viewHolder) {
                is HeaderHolder -> {
                    val binding: DetailsCollapseBinding6 = viewHolder.binding;
                    // Binding stops if the fragment has no context, because the strings below need
                    // one.
                    if (context == null) {
                        return
                    }

                    val newDate: String = dateString;
                    // The day is parsed again here and its month and year select the cached month
                    // revenues to search.
                    val date: Date? = SimpleDateFormat("yyyy-MM-dd", Locale(LanguageManager.language)).parse(newDate);
                    val calendar: Calendar = Calendar.getInstance();
                    calendar.time = date;
                    // Revenue of this day from the cached revenues of its month
                    var revenue: Revenue? = OrdersManager.revenuesForMonth(
                        calendar[Calendar.MONTH],
                        calendar[Calendar.YEAR]
                    ).firstOrNull { it.date == newDate };
                    // An empty Revenue stands in when the day is not cached, so the header still
                    // binds.
                    if (revenue == null) {
                        revenue = Revenue();
                    }

                    // Only counts above one use the plural string, so both 0 and 1 use the
                    // singular text.
                    val totalTransactions: Int = revenue.totalCount;
                    binding.setLabel(
                        if (totalTransactions > 1) getString(
                            R.string.amount_transactions,
                            totalTransactions.toString()
                        ) else getString(
                            R.string.amount_transaction,
                            totalTransactions.toString()
                        ))

                    // The header binding holds the payment method counts and amounts in the slots
                    // RevenueMonthFragment uses: CASH, DEBITCARD, CREDITCARD, IDEAL.
                    viewHolder.binding.setValue(
                        AmountFormatter.formatCurrency(revenue.totals.total))

                    // The stored expanded flag is reapplied on each bind, so recycling the header
                    // keeps its state.
                    viewHolder.binding.setExpanded(this.expanded);

                    viewHolder.binding.setModel(
                        FilterToggleAction(this, viewHolder))

                    viewHolder.binding.header.setCurrencyFormatter(AmountFormatter)

                    // A payment type missing from the totals shows a count of 0 and an amount of
                    // zero.
                    viewHolder.binding.header.setCashCount(
                        revenue.totals.findPaymentByType(
                            "CASH"
                        )?.count ?: 0)
                    viewHolder.binding.header.setPinCount(
                        revenue.totals.findPaymentByType("DEBITCARD")?.count ?: 0)
                    viewHolder.binding.header.setCreditCardCount(
                        revenue.totals.findPaymentByType("CREDITCARD")?.count ?: 0)
                    viewHolder.binding.header.setIdealCount(
                        revenue.totals.findPaymentByType("IDEAL")?.count ?: 0)

                    viewHolder.binding.header.setCashAmount(AmountFormatter.formatCurrency(
                        revenue.totals.findPaymentByType("CASH")?.total ?: BigDecimal.ZERO
                    ))
                    viewHolder.binding.header.setPinAmount(AmountFormatter.formatCurrency(
                        revenue.totals.findPaymentByType("DEBITCARD")?.total ?: BigDecimal.ZERO
                    ))
                    viewHolder.binding.header.setCreditCardAmount(AmountFormatter.formatCurrency(
                        revenue.totals.findPaymentByType("CREDITCARD")?.total ?: BigDecimal.ZERO
                    ))
                    viewHolder.binding.header.setIdealAmount(AmountFormatter.formatCurrency(
                        revenue.totals.findPaymentByType("IDEAL")?.total ?: BigDecimal.ZERO
                    ))

                    // The false and true flags pick the total amount and the total VAT; the rate
                    // rows below use the same flag to split each VAT rate into base amount and
                    // VAT.
                    viewHolder.binding.header.setTotalAmount(revenue.totals.totalAmount(false))
                    viewHolder.binding.header.setTotalVat(revenue.totals.totalAmount(true))
                    viewHolder.binding.header.setAmountAt21(revenue.totals.amountForRate(VatRate.REGULAR))
                    viewHolder.binding.header.setVatAt21(revenue.totals.amountForRate(VatRate.REGULAR, true))
                    viewHolder.binding.header.setAmountAt9(revenue.totals.amountForRate(VatRate.LOW))
                    viewHolder.binding.header.setVatAt9(revenue.totals.amountForRate(VatRate.LOW, true))
                    viewHolder.binding.header.setAmountAt0(revenue.totals.amountForRate(VatRate.ZERO))
                    viewHolder.binding.header.setVatAt0(revenue.totals.amountForRate(VatRate.ZERO, true))
                }

                is TransactionHolder -> {
                    // Rows are shifted by one for the header, so position 1 shows orders[0].
                    val revenueDayItem: RevenueDayItemModel = viewModel.orders[position - 1];
                    val dateFormatter: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale(LanguageManager.language));

                    // Only the first order row carries the section title; later rows clear it,
                    // because recycled views may still hold it.
                    if (position == 1) {
                        viewHolder.binding.title = getString(R.string.transactions);
                    } else {
                        viewHolder.binding.title = "";
                    }

                    // Shows only the hour and minute, since the whole list belongs to one day.
                    viewHolder.binding.date = dateFormatter.format(revenueDayItem.date);

                    // Rows without an order keep whatever the binding last held.
                    val order: Order? = revenueDayItem.order
                    if (order != null) {
                        // The description is the display name of the user who placed the order, or
                        // null if no user is found.
                        val user: User? =
                            UserRepository.findUser(order.userId);

                        viewHolder.binding.description = user?.getDisplayName()
                        // The sale amount is always formatted as euros with two fraction digits,
                        // whatever the app language.
                        viewHolder.binding.amount = CurrencyFormats.createCurrencyFormat("nl", 2).apply {
                            currency = Currency.getInstance("EUR");
                        }.format(order.salePrice.amount);
                        viewHolder.binding.label = order.reference;
                        viewHolder.binding.subtitle = order.getPaymentTypeLabel(context);

                        // The row is enabled only for orders with a terminal id, and a flag in the
                        // row is shown only when a discount is set.
                        viewHolder.binding.enabled = !order.terminalId.isNullOrEmpty();
                        viewHolder.binding.visible = order.discount != null;
                        viewHolder.binding.item = OrderOpenAction(order, this@RevenueDayFragment);
                    }
                }
            }
        }

        inner class HeaderHolder(val binding: DetailsCollapseBinding6) :
            RecyclerView.ViewHolder(binding.root)
    }

    inner class TransactionHolder(val binding: RevenueItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Loads the next page once the end of the list comes into view
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        /**
         * For example, with the first visible item at 10, 8 children and 18 items, 10 + 8 >= 18
         * means the end is in view.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition();
            val totalItemCount: Int = layoutManager.itemCount;
            val visibleItemCount: Int = layoutManager.childCount;
            if (!loadingMore && !viewModel.hasMore && firstVisibleItem + visibleItemCount >= totalItemCount && firstVisibleItem >= 0) {
                loadingMore = true;
                // The footer bar is hidden when the list starts at item 0, that is, when
                // everything fits on screen.
                binding.footerLoadingBar.visibility =
                    if (firstVisibleItem == 0) View.GONE else View.VISIBLE;
                loadTransactions(false);
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0;
    }
}
