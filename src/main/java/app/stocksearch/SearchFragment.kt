/*
 * Shows a category pager with tabs beside a flat list of products, where each list row lets the
 * user change that product's stock quantity. onCreateView loads the categories, wires the tabs and
 * pager, and fills the list from the stock view model. Each bound row gets its own count and stock
 * holders. The row's increment listener and selector listener share these holders, so both see the
 * same count. Query changes from the activity-scoped search view model go to an ActionDispatcher.
 */
package app.stocksearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import androidx.databinding.DataBindingUtil
import app.databinding.CategoryTabsBinding5
import app.databinding.ProductStockItemBinding
import app.model.Category
import app.model.CurrencyFormatter
import app.model.Product
import app.model.Stock
import app.products.ProductsPagerAdapter
import app.remote.CategoriesManager
import app.remote.StockManager
import app.stock.StockViewModel
import app.terminal2.ServerConfig
import app.ui.dispatch.ActionDispatcher
import com.mividex.pinbox.mpos.R
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import java.util.Currency
import viewmodel.SearchViewModel

class SearchFragment : BaseFragment() {

    companion object {
        const val INITIAL_TAB = 0
    }

    lateinit var viewModel: StockViewModel
    lateinit var searchViewModel: SearchViewModel
    lateinit var pagerAdapter : ProductsPagerAdapter
    lateinit var searchAdapter : ResultsAdapter

    /**
     * Holds the same list instance that the tab view and pager adapter receive, so it is refilled
     * in place rather than replaced.
     */
    val categories : MutableList<Category> = mutableListOf()

    inner class ResultsAdapter(val items: MutableList<Product>) : RecyclerView.Adapter<ResultsAdapter.ItemViewHolder>() {

        val loadedCategoryIds = mutableListOf<Int>()

        inner class ItemViewHolder(val binding: ProductStockItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return this.items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = ProductStockItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val product = items[position]
            // A null category becomes -1 so that uncategorised products group together. Example:
            // category ids [3, 3, null] give position 0 the name of category 3, position 1 an
            // empty name, and position 2 the without-category label, unless a category is found
            // for -1. Each bind scans the list from the start to find the group's first row.
            val categoryId = product.categoryId ?: -1

            // The category name is only shown on the first product of that category in the list
            if (items.indexOfFirst { (it.categoryId ?: -1) == categoryId } == position) {
                if (!loadedCategoryIds.contains(categoryId)) loadedCategoryIds.add(categoryId)
                val category = CategoriesManager.getCategoryById(categoryId)
                if (category != null) {
                    holder.binding.setName(category.name)
                }
                else {
                    holder.binding.setName(getString(R.string.without_category))
                }
            }
            else {
                holder.binding.setName("")
            }

            holder.binding.setAvailable(product.isUsesUnit)

            holder.binding.setDescription(product.name)
            holder.binding.setSku(product.image?.thumbnail)

            // The currency is forced to EUR after the format is built, whatever
            // createCurrencyFormat set.
            val format = CurrencyFormatter.createCurrencyFormat(product.price,"amount", "nl", 2)
            format.currency = Currency.getInstance("EUR")
            val formatted = format.format(product.price)

            holder.binding.setLabel(formatted)

            val siteId = StockManager.siteId
            // New holders are made on every bind. A recycled row view therefore gets fresh
            // listeners and never acts on the previous product's count or stock record.
            val item = ObjectRef<Stock>()
            item.element = StockManager.findStock(siteId, product.id)

            val quantity = IntRef()
            // The count starts at the record's available amount, or at 0 when the site has no
            // stock record for this product.
            quantity.element = item.element?.available ?: 0

            holder.binding.setItem(QuantityIncrementListener(holder, quantity))

            val selector = holder.binding.quantitySelector
            // Both boolean arguments are true only when a stock record was found for this product.
            selector.setValueState(quantity.element, item.element != null, (item.element != null))
            // The listener gets the same holders as the increment listener, so a selector change
            // updates the count that the next click adds one to.
            holder.binding.quantitySelector.listener = QuantityChangeListener(item, quantity, this@SearchFragment, product, siteId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding: CategoryTabsBinding5 = DataBindingUtil.inflate(inflater, R.layout.fragment_search_stock, container, false)

        // The stock view model is scoped to this fragment. The search view model is scoped to the
        // activity, so its query is shared with anything else in the activity that obtains it.
        viewModel = ViewModelProvider(this).get(StockViewModel::class.java)
        searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)

        // The list is cleared first so that recreating the view does not append the categories a
        // second time.
        this.categories.clear()
        val withoutShops = CategoriesManager.getCategoriesExcludingSite(ServerConfig.terminalSerial)
        this.categories.addAll(withoutShops.toMutableList())
        binding.tabsView.setCategories(this.categories, false)

        binding.tabsView.setViewPager(binding.tabPager)

        pagerAdapter = ProductsPagerAdapter(childFragmentManager, this.categories, 2)
        binding.tabPager.setAdapter(pagerAdapter)

        // Swiping the pager moves the highlighted tab to match.
        binding.tabPager.addOnPageChangeListener(PageChangeListener(binding))

        // The list's first contents come from this search with id -1 and an empty query.
        val productsToDisplay = viewModel.searchProducts(-1, "").toMutableList()

        searchAdapter = ResultsAdapter(productsToDisplay)

        binding.tabList.setLayoutManager(LinearLayoutManager(context))
        binding.tabList.setAdapter(searchAdapter)

        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed
        // even if the fragment stays.
        searchViewModel.query.observe(this.viewLifecycleOwner, ActionDispatcher(binding, this))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The pager adapter is told to refresh its data each time the fragment resumes.
        this.pagerAdapter.notifyDataSetChanged()
    }

    /**
     * Only page selection matters here; the scroll callbacks are left empty.
     */
    class PageChangeListener(private val binding: CategoryTabsBinding5)  : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            binding.tabsView.selectTab(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }
}
