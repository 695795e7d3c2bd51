/*
 * Shows a searchable product list under a row of category tabs that drive a pager of per-category
 * pages. onCreateView builds everything in one pass: it reloads the categories, links the tabs and
 * the pager to each other, fills the list adapter with the results of an empty search, and
 * subscribes two observers to the view's lifecycle. The inner adapter binds each product to a
 * ProductView and attaches per-row listeners, one of which opens the stock sheet. filterAvailable
 * later swaps the adapter's contents for the visible products only. Both view models are shared
 * with the host activity.
 */
package app.search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.mividex.pinbox.mpos.R

import app.model.Product
import app.model.Category
import app.model.Stock
import app.productview.ProductView
import app.products.ProductsPagerAdapter
import app.remote.ProductManager
import app.remote.StockManager
import app.remote.CategoriesManager
import app.terminal2.ServerConfig
import app.databinding.CategoryTabsBinding3
import app.news2.UiEventHandler
import app.base.BaseFragment
import app.observers.ProductUpdateObserver
import app.search.ui.ProductSearchViewModel
import viewmodel.SearchViewModel

class SearchProductsFragment : BaseFragment() {

    companion object {
        /**
         * Page index handed to the pager adapter as the first selected category.
         */
        private const val DEFAULT_TAB = 0
    }

    /**
     * Assigned in onCreateView; reading it before the view is created throws, because it is
     * lateinit.
     */
    lateinit var searchAdapter: ProductAdapter

    /**
     * Scoped to the activity, so the instance and its state outlive this fragment's view.
     */
    val searchViewModel: ProductSearchViewModel by activityViewModels()

    val stockViewModel: SearchViewModel by activityViewModels()

    /**
     * One list instance is shared by the tabs and the pager adapter, so it is refilled in place
     * rather than replaced.
     */
    private var categories: MutableList<Category> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?,
        viewState: Bundle?
    ): View? {

        val binding: CategoryTabsBinding3 = DataBindingUtil.inflate(
            inflater, R.layout.fragment_search_products, group, false
        )

        // Clearing first keeps a recreated view from appending a second copy of the categories.
        categories.clear()
        categories.addAll(
            CategoriesManager.getCategoriesExcludingSite(ServerConfig.terminalSerial).toMutableList()
        )

        binding.categoryTabs.setCategories(categories, isTablet)
        // The tabs drive the pager through this call, and PageChangeListener below moves the tabs
        // when the pager is swiped.
        binding.categoryTabs.setViewPager(binding.viewPager)

        binding.viewPager.adapter =
            ProductsPagerAdapter(childFragmentManager, categories, DEFAULT_TAB)
        binding.viewPager.addOnPageChangeListener(PageChangeListener(binding))

        // An empty search term seeds the list. The copy is mutable because filterAvailable
        // rewrites it in place.
        val adapter = ProductAdapter(
            searchViewModel.searchProducts("").toMutableList()
        )
        searchAdapter = adapter

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Both observers are bound to the view lifecycle, so they detach when the view is
        // destroyed and do not pile up on the next onCreateView.
        stockViewModel.query.observe(
            viewLifecycleOwner,
            ProductUpdateObserver(
                binding,
                this
            )
        )

        ProductManager.productsLiveData.observe(
            viewLifecycleOwner,
            UiEventHandler(this)
        )

        return binding.root
    }

    inner class ProductAdapter(
        private val items: MutableList<Product>
    ) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

        private var visibleIndices: MutableList<Int> = mutableListOf()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ProductViewHolder {
            val view = ProductView(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            return ProductViewHolder(view)
        }

        /**
         * Stock is looked up only for products that do not use a unit. For unit products, or when
         * no entry is found, setStock is not called.
         */
        override fun onBindViewHolder(holder: ProductViewHolder, i: Int) {
            val p = items[i]
            var stock: Stock? = null
            if (!p.isUsesUnit) {
                stock = StockManager.findStock(
                    ServerConfig.terminalSerial,
                    p.id
                )
            }
            holder.view.setRippleOutline(isTablet)
            holder.view.setProduct(p)
            if (stock != null) {
                holder.view.setStock(stock)
            }
            // Listeners are replaced on every bind, so a recycled view acts on the product it now
            // shows.
            holder.view.unitClickListener =
                ShowEditStockSheet(p, this@SearchProductsFragment)
            holder.view.quantityListener =
                OnQuantityChanged(this@SearchProductsFragment)
        }

        override fun getItemCount(): Int = items.size

        inner class ProductViewHolder(
            val view: ProductView
        ) : RecyclerView.ViewHolder(view)

        /**
         * Replaces the list with only the visible products from the argument and redraws every
         * row. An empty argument empties the list.
         */
        fun filterAvailable(products: List<Product>) {
            visibleIndices.clear()
            items.clear()
            items.addAll(
                products.filter { it.isVisible }
            )
            notifyDataSetChanged()
        }
    }

    class PageChangeListener(
        val binding: CategoryTabsBinding3
    ) : ViewPager.OnPageChangeListener {

        /**
         * Keeps the tab strip in step when the user swipes to another page.
         */
        override fun onPageSelected(position: Int) {
            binding.categoryTabs.selectTab(position)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            offsetPixels: Int
        ) {
            // no-op
        }

        override fun onPageScrollStateChanged(state: Int) {
            // no-op
        }
    }
}
