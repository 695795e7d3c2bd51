/*
 * Shows one category's products in a grid built from the arguments that ProductsPagerAdapter sets.
 * The grid has two columns on tablets and one otherwise. loadProducts replaces the products list
 * with the visible products from ProductManager, and the inner ProductAdapter binds each one to a
 * ProductView along with its stock from StockManager. The list reloads on search-query changes, on
 * pull-to-refresh, and after a successful stock fetch on each resume. From onStart the fragment
 * listens to Cart under its hashCode, and onDestroy removes it; cart events redraw the matching
 * rows or the whole list.
 */
package app.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.databinding.RefreshListBinding2
import model.OrderItem
import app.model.Product
import app.productview.ProductView
import app.productview.SpacingItemDecoration
import app.remote.Cart
import app.remote.ProductManager
import app.remote.StockManager
import app.terminal2.ServerConfig
import app.viewmodel.EditStockSheet
import app.viewmodel2.ChangeType
import app.viewmodel2.ItemChangeListener
import com.mividex.pinbox.mpos.R

class ProductsListFragment : BaseFragment(), ItemChangeListener {
    private var products: List<Product> = emptyList()
    lateinit var adapter: ProductAdapter
    lateinit var binding: RefreshListBinding2
    /**
     * Set by a row's quantity listener. The next CHANGED, GROUP, CLEAR, RESTORE or DISCOUNT event
     * clears it and skips its redraw, while REMOVED and ADDED ignore it.
     */
    private var skipNextUpdate = false
    /**
     * Defaults to 0 when the argument is missing; -1 selects all products for the site instead of
     * one group.
     */
    private var categoryId = 0
	private var categoryType = ""
    private var siteId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            siteId = it.getString(ARG_SITE_ID, "")
            categoryId = it.getInt(ARG_CATEGORY_ID)
	        // The string template turns a missing value into the text "null", so categoryType is
	        // never null and a missing type takes the group branch of loadProducts.
	        categoryType = "${it.getString(ARG_CATEGORY_TYPE)}"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshListBinding2.inflate(inflater, container, false)
        // Without a context, the bare layout is returned and no list is set up.
        val context = context ?: return binding.root
        val layoutManager = GridLayoutManager(context, if (isTablet) 2 else 1)
        if (isTablet) {
            val spacing = resources.getDimensionPixelSize(R.dimen.grid_divider_space)
            binding.recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        }
        // Runs before the adapter exists, so products is filled before the adapter's first count.
        // It runs after inflate because it touches binding.emptyView.
        loadProducts()
        adapter = ProductAdapter()
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The observer follows the view lifecycle. Each query change rebuilds products and redraws
        // every row.
        ProductManager.searchQuery.observe(viewLifecycleOwner, Observer {
            loadProducts()
            adapter.notifyDataSetChanged()
        })

        binding.refreshLayout.setOnRefreshListener {
            // The spinner always stops once the fetch answers, but products are reloaded only on
            // success.
            StockManager.fetchStock {
                if (it.success) {
                    loadProducts()
                    adapter.notifyDataSetChanged()
                }
                binding.refreshLayout.isRefreshing = false
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        // Uses the same hashCode key that onStart registered with.
        Cart.removeListener(hashCode())
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        StockManager.fetchStock {
            if (it.success) {
                loadProducts()
                adapter.notifyDataSetChanged()
            }
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun onStart() {
        super.onStart()
        Cart.addListener(hashCode(), this)
    }

    fun loadProducts() {
        val mapped = ArrayList<Product>()

        // For example, categoryId 5 with type "GROUP" lists group 5, while categoryId -1 or type
        // "ALL_PRODUCTS" lists every product for the terminal serial.
        if (categoryId != -1 && categoryType != "ALL_PRODUCTS") {
            val allByGroup = ProductManager.getProductsByGroup(categoryId, true)
            allByGroup.filterTo(mapped) { it.isVisible }
        } else {
            val allUnmapped =
                ProductManager.getProductsForSite(ServerConfig.terminalSerial, true)
            allUnmapped.filterTo(mapped) { it.isVisible }
        }
        // The new list replaces the old one, so the adapter must be notified afterwards, as every
        // caller does once the adapter exists.
        products = mapped
        binding.emptyView.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onItemChanged(updateType: ChangeType, item: OrderItem?) {
        when (updateType) {
            // The cart reports quantity and picked-amount changes of a line alike as CHANGED.
            ChangeType.CHANGED -> {
                if (skipNextUpdate) {
                    skipNextUpdate = false
                    return
                }
                adapter.notifyProductChanged(item)
            }
            ChangeType.GROUP, ChangeType.CLEAR, ChangeType.RESTORE, ChangeType.DISCOUNT -> {
                if (skipNextUpdate) {
                    skipNextUpdate = false
                    return
                }
                adapter.notifyDataSetChanged()
            }
            // These always redraw all rows and leave skipNextUpdate as it is.
            ChangeType.REMOVED, ChangeType.ADDED -> adapter.notifyDataSetChanged()
        }
    }

    override fun onItemAdded(pos: Int) {}
    override fun onItemRemoved(pos: Int) {}

    class ProductViewHolder(val productView: ProductView) : RecyclerView.ViewHolder(productView)
    inner class ProductAdapter : RecyclerView.Adapter<ProductViewHolder>() {

        /**
         * The count follows products, which loadProducts replaces.
         */
        override fun getItemCount() = products.size
        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            val product = products[position]
            // Products that use units skip the stock lookup. For them, or when findStock returns
            // null, setStock is not called.
            val stock = if (!product.isUsesUnit){
                    StockManager.findStock(siteId, product.id)
                } else null
            holder.productView.setRippleOutline(isTablet)
            holder.productView.setProduct(product)
            stock?.let { holder.productView.setStock(it) }
            // Opens the stock-edit sheet for this product through the parent fragment manager.
            holder.productView.unitClickListener = {
                val sheet = EditStockSheet.newInstance(product.id)
                sheet.show(parentFragmentManager, "bottom_sheet_edit_stock");
            }
            holder.productView.quantityListener = {
                skipNextUpdate = true//prevent items from refresh on modifying items
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            val context = parent.context
            val productView = ProductView(context)
            return ProductViewHolder(productView)
        }

        /**
         * Scans every product and redraws each row whose id equals the item's productId. A null
         * item changes nothing.
         */
        fun notifyProductChanged(item: OrderItem?) {
            if (item != null) {
                for ((index, product) in products.withIndex()) {
                    if (item.productId == product.id) {
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
        const val ARG_SITE_ID = "siteId"
        const val ARG_CATEGORY_ID = "categoryId"
        const val ARG_CATEGORY_TYPE = "categoryType"
    }
}
