/*
 * Builds a product search screen with category tabs linked to a view pager, plus a list of all
 * products grouped under category headers. Each view creation reloads the categories and feeds the
 * same list to both the tabs and the pager adapter, so tab and page indexes match. The list starts
 * with the empty-query result. Query changes from the activity-scoped SearchViewModel go to
 * ActionDispatcher, and product data changes go to UiEventHandler. Both are observed with
 * viewLifecycleOwner, and rows are replaced through updateProducts. Row clicks reach
 * onCategorySelected through SearchProductClickListener.
 */
package app.search.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.databinding.CategoryTabsBinding3
import app.databinding.ProductSettingItemBinding
import app.model.Category
import app.model.Product
import app.model.formatAsCurrency
import app.news2.UiEventHandler
import app.remote.CategoriesManager
import app.remote.ProductManager
import viewmodel.SearchViewModel
import app.settings.products.CategoryPagerAdapter
import app.terminal2.ServerConfig
import app.ui.dispatch.ActionDispatcher
import com.mividex.pinbox.mpos.R

class SearchProductsFragment : BaseFragment() {

    lateinit var viewModel: ProductSearchViewModel
    lateinit var searchViewModel: SearchViewModel

    /**
     * Holds categories despite its name, and is cleared before refilling so a recreated view does
     * not duplicate them.
     */
    var products = mutableListOf<Category>()
    lateinit var pagerAdapter: CategoryPagerAdapter
    lateinit var searchAdapter: SearchResultsAdapter

    /**
     * Called with a product id, as SearchProductClickListener passes product.id.
     */
    var onCategorySelected: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: CategoryTabsBinding3 = DataBindingUtil.inflate(inflater, R.layout.fragment_search_products, container, false)

        viewModel = ViewModelProvider(this).get(ProductSearchViewModel::class.java)
        // Activity scope shares the query with the rest of the activity, while
        // ProductSearchViewModel above is scoped to this fragment.
        searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)

        products.clear()
        products.addAll(CategoriesManager.getCategoriesExcludingSite(ServerConfig.terminalSerial).toMutableList())
        binding.categoryTabs.setCategories(products, isTablet)
        binding.categoryTabs.viewPager = binding.viewPager

        pagerAdapter = CategoryPagerAdapter(childFragmentManager, true)
        binding.viewPager.adapter = pagerAdapter
        pagerAdapter.setCategories(products)

        // Keeps the selected tab in step when the page is changed by swiping.
        binding.viewPager.addOnPageChangeListener(TabPageChangeListener(binding))

        // The copy keeps the adapter's clear and addAll in updateProducts off the list that
        // searchProducts returned.
        val filteredProducts = viewModel.searchProducts("").toMutableList()
        searchAdapter = SearchResultsAdapter(filteredProducts)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = searchAdapter

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not stack duplicates.
        searchViewModel.query.observe(viewLifecycleOwner, ActionDispatcher(binding, this))

        ProductManager.productsLiveData.observe(viewLifecycleOwner, UiEventHandler(this))

        return binding.root
    }

    class TabPageChangeListener(val binding: CategoryTabsBinding3) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            binding.categoryTabs.selectTab(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    inner class SearchResultsAdapter(val items: MutableList<Product>) : RecyclerView.Adapter<SearchResultsAdapter.ProductViewHolder>() {
        // Category ids whose header title has already been shown
        var selectedIds = mutableListOf<Int>()

        inner class ProductViewHolder(val binding: ProductSettingItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            val binding = ProductSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProductViewHolder(binding)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            val product = items[position]

            // A product without a category gets key -1, which is used both for grouping and for
            // the category lookup below.
            val key = product.categoryId ?: -1

            holder.binding.setChecked(product.isVisible)
            // Holders are recycled, so visible rows must reset the filter and overlay that a
            // hidden product may have left.
            if (product.isVisible) {
                holder.binding.logo.colorFilter = null
                holder.binding.container.foreground = null
            } else {
                // Zero saturation draws the logo in grayscale.
                holder.binding.logo.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0.0f) })
                holder.binding.container.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.ic_not_visible_overlay)
            }

            // The first row of each run of a category shows its name as a header; later rows of that
            // category get an empty title. Items are not sorted by category here, so one category
            // can be split.
            if (position == 0 || (items[position - 1].categoryId ?: -1) != key) {
                selectedIds.add(key)
                val category = CategoriesManager.getCategoryById(key)
                if (category == null) {
                    holder.binding.setTitle(getString(R.string.without_category))
                } else {
                    holder.binding.setTitle(category.name)
                }
            } else {
                holder.binding.setTitle("")
            }

            // INVISIBLE hides the icon but keeps its space in the layout.
            holder.binding.actionIcon.visibility = View.INVISIBLE
            holder.binding.setHint(product.name)
            holder.binding.setSubtitle(product.image?.thumbnail)
            // Prices are always formatted as "EUR".
            holder.binding.setLabel(product.price.formatAsCurrency("EUR"))
            // The binding's viewModel variable receives the click listener for this row.
            holder.binding.viewModel = SearchProductClickListener(this@SearchProductsFragment, product)
        }

        fun updateProducts(newProducts: List<Product>) {
            selectedIds.clear()
            items.clear()
            items.addAll(newProducts)
            // All rows are rebound, so every header is recomputed against the new neighbours.
            notifyDataSetChanged()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
