/*
 * Shows today's transactions in a paged list backed by TransactionsViewModel. The inner
 * TransactionAdapter reads viewModel.items directly, so the fragment only calls
 * notifyDataSetChanged when loadState becomes LOADING_DONE. That same state also hides the
 * progress bar, stops the swipe refresh spinner and clears the pending-load flag. Full reloads
 * come from onResume and swipe refresh, while the scroll listener asks for further pages without
 * clearing. A shimmer skeleton is crossfaded with the list while data arrives, and tapping a row
 * hands the order to OrderClickListener.
 */
package revenue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductListBinding
import app.databinding.RevenueItemBinding
import app.databinding.TitleBinding
import app.model.RevenueDayItemModel
import app.model.TextItem
import app.orders.OrderLoadState
import app.receipt.printer.CurrencyFormats
import app.ui.NavigationClickListener
import app.ui2.ShimmerViews
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale
import locale.LanguageManager

/**
 * Fragment that displays a list of revenue transactions.
 */
class TransactionsFragment : Fragment() {

    lateinit var binding: ProductListBinding
    lateinit var viewModel: TransactionsViewModel
    lateinit var orderAdapter: TransactionAdapter
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Set when the scroll listener starts a page load and cleared only by the LOADING_DONE
     * observer, so repeated scroll events start at most one request at a time.
     */
    private var isLoadingMore = false
    private var skeletonContainer: ViewGroup? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProductListBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(TransactionsViewModel::class.java)

        // The cast requires the host activity to be a BaseActivity, and on tablets the toolbar
        // loses its navigation icon.
        if ((activity as BaseActivity).isTablet) {
            binding.toolbar.setNavigationIcon(null)
        }

        binding.toolbar.setTitle(getString(R.string.transactions))

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        orderAdapter = TransactionAdapter()

        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = orderAdapter
        binding.recyclerView.addOnScrollListener(scrollListener)

        // Only LOADING_DONE is acted on, so LOADING and every other state leave the views
        // untouched.
        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            when (state) {
                OrderLoadState.LOADING_DONE -> {
                    isLoadingMore = false
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                    orderAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadTransactions(true)
        }

        // A shimmer placeholder built from the revenue skeleton row layout is added to the empty
        // layout and then crossfaded with the recycler view.
        skeletonContainer = ShimmerViews.addShimmerPlaceholder(
            binding.emptyLayout,
            mapOf(10 to R.layout.skeleton_row_revenue)
        )

        ShimmerViews.showCrossfade(skeletonContainer, binding.recyclerView)

        return binding.root
    }

    /**
     * Requests the next page without clearing when no load is pending, viewModel.hasMore is false,
     * and childCount plus the position read below reaches itemCount. For example, 6 children,
     * position 14 and 20 items give 20 >= 20, so a load starts.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val visibleItemCount = layoutManager.childCount

            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            if (!isLoadingMore && !viewModel.hasMore) {
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                    isLoadingMore = true
                    // The progress bar appears only when that position is past 0, so a list that
                    // shows just its first row does not flash it.
                    binding.progressBar.visibility =
                        if (firstVisibleItemPosition > 0) View.VISIBLE else View.GONE
                    viewModel.loadTransactions(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to the fragment reloads from the start offset and replaces whatever was
        // listed before.
        viewModel.loadTransactions(true)
    }

    internal inner class HeaderViewHolder(val binding: TitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    internal inner class ItemViewHolder(val binding: RevenueItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val ITEM = 1

        override fun getItemCount(): Int {
            return viewModel.items.size
        }

        /**
         * TextItem entries use type 0 and bind to the title layout, and every other entry uses
         * ITEM and the revenue row layout.
         */
        override fun getItemViewType(position: Int): Int {
            val item = viewModel.items[position]
            return if (item is TextItem) 0 else ITEM
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = viewModel.items[position]
            if (item is TextItem) {
                val typeHolder = holder as HeaderViewHolder
                typeHolder.binding.title = getString(item.stringResId)
            } else if (item is RevenueDayItemModel) {
                val typeHolder = holder as ItemViewHolder
                val dateString = SimpleDateFormat(
                    "HH:mm",
                    Locale(LanguageManager.language)
                ).format(item.date)
                // The amount binding receives the order's time of day, while description below
                // receives the euro price formatted for Dutch.
                typeHolder.binding.amount = dateString.toString()
                val order = item.order
                val context = context

                // A row without an order only gets its time set.
                if (order != null) {
                    typeHolder.binding.currency =
                        order.getPaymentTypeLabel(context)
                    typeHolder.binding.description = CurrencyFormats.createCurrencyFormat(
                        "nl",
                        2
                    )
                        .also {
                            it.setCurrency(
                                Currency.getInstance("EUR")
                            )
                        }.format(
                            order.salePrice.amount
                        )
                    typeHolder.binding.count = order.status
                    typeHolder.binding.date = ""
                    // enabled reflects a non-empty thirdPartyId, and visible reflects whether the
                    // order belongs to an order group.
                    val has3rdParty = !order.thirdPartyId.isNullOrEmpty()
                    typeHolder.binding.enabled = has3rdParty
                    typeHolder.binding.visible = order.orderGroupId != null
                    // Show the "today" label on the first item of the list
                    typeHolder.binding.subtitle = if (position == 0) {
                        getString(R.string.today)
                    } else {
                        ""
                    }
                    typeHolder.binding.item =
                        OrderClickListener(order, this@TransactionsFragment)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)

            if (viewType == 0) {
                val binding = TitleBinding.inflate(layoutInflater, parent, false)
                return HeaderViewHolder(binding)
            }
            val binding = RevenueItemBinding.inflate(layoutInflater, parent, false)
            return ItemViewHolder(binding)
        }

    }

    companion object {
        /**
         * This start offset is shared with TransactionsViewModel, which resets to it on every
         * overwriting load.
         */
        val START_OFFSET: Int = 0
    }
}
