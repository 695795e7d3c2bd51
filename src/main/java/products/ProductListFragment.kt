/*
 * Lists the products of one category in a RecyclerView and opens a product's detail screen when a
 * row is clicked. onCreate reads the category and whether the list came from search. onCreateView
 * then builds the adapter and registers ProductObserver on the activity-scoped products and the
 * fragment-scoped saveStatus. It also attaches an ItemTouchHelper only for certain user roles.
 * Each row binding gets a ProductClickListener that calls openProductDetail, which hides the
 * keyboard and pushes ProductDetailsFragment through the hosting BaseActivity.
 */
package products

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.barcode.ui.ViewClickDispatcher
import app.databinding.ProductSettingItemBinding
import app.databinding.RecyclerTextBinding
import app.model.Product
import app.model.User
import app.model.UserRole
import app.product.edit.ProductDetailsFragment
import app.remote.CurrentUserHolder
import app.ui2.DialogUtils
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Currency

class ProductListFragment : app.base.BaseFragment() {
    /**
     * These are the callbacks given to ProductAdapter; the fragment's implementation only toggles
     * the loading flag.
     */
    interface ProductLoadStateListener {
        fun onLoadFinished()
        fun onLoadStarted()
    }

    private lateinit var binding: RecyclerTextBinding

    /**
     * This fragment-scoped model supplies saveStatus. productViewModel is a different class with
     * the same simple name, shared across the activity and used for the product list and the
     * category lookup.
     */
    lateinit var viewModel: ProductsViewModel
    val productViewModel: app.settings.products.ProductsViewModel by activityViewModels()

    /**
     * Stays -1 only when the fragment has no arguments; with arguments but no "categoryId" key,
     * getInt yields 0.
     */
    @JvmField var categoryId: Int = -1
    @JvmField var categoryType: String = ""
    private var fromSearch: Boolean = false

    /**
     * Falls back to an empty User when no site is held, so role lookup still has a value.
     */
    private val helper: User = CurrentUserHolder.currentUser ?: User()
    lateinit var adapter: ProductAdapter
    @JvmField var loadingDialog: AlertDialog? = null
    /**
     * True between the adapter listener's onLoadStarted and onLoadFinished calls.
     */
    var loading: Boolean = false

    fun openProductDetail(productId: Int) {
        // Focus is cleared and the soft keyboard hidden from the container's window before the
        // detail screen is shown.
        binding.container.clearFocus()
        context?.let { c ->
            val imm = c.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.container.windowToken, 0)
        }
        (activity as BaseActivity).showFragment(ProductDetailsFragment().apply {
            arguments = Bundle().apply {
                putInt("type", 1)
                putInt("product_id", productId)
                putString("ean", "")
                putString("name", "")
                putString("price", "")
                putString("img_url", "")
                putBoolean("external", false)
                putBoolean("from_search", fromSearch)
            }
        }, true, !isTablet || fromSearch, true, !fromSearch)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.categoryId = it.getInt("categoryId")
            this.categoryType = it.getString("categoryType").toString()
            this.fromSearch = it.getBoolean("from_search", false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_settings_products_list, container, false)
        // Scoped to this fragment, so each instance has its own saveStatus.
        viewModel = ViewModelProvider(this).get(ProductsViewModel::class.java)

        loadingDialog = DialogUtils.showLoadingDialog(requireContext())
        // The empty-state text is visible only when the category has no products.
        binding.emptyText.visibility = if (productViewModel.getProductsForCategory(categoryId, categoryType).isEmpty())
            View.VISIBLE else View.GONE
        adapter = ProductAdapter(object : ProductLoadStateListener {
            override fun onLoadFinished() {
                loading = false
            }

            override fun onLoadStarted() {
                loading = true
            }

        })
        // With no item animator, rebound and moved rows change without animation.
        binding.list.itemAnimator = null
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        // ProductObserver serves both observers, told apart by its second argument: 0 for the
        // product list and 1 for saveStatus.
        productViewModel.products.observe(viewLifecycleOwner, ProductObserver(this, 0))

        // helper was captured when the fragment was constructed, so a later change of current user
        // is not seen here. Only the four listed roles get an ItemTouchHelper with
        // ReorderCallback.
        val role = UserRole.fromName(helper.userRole)
        when (role) {
            UserRole.CONTRACT_OWNER, UserRole.ADMINISTRATOR, UserRole.USER_PLUS, UserRole.FINANCE -> {
                val itemTouchHelper = ItemTouchHelper(ReorderCallback(this))
                itemTouchHelper.attachToRecyclerView(binding.list)
            }
            else -> {
            }
        }

        viewModel.saveStatus.observe(viewLifecycleOwner, ProductObserver(this, 1))
        return binding.root
    }

    inner class ProductAdapter(val listener: ProductLoadStateListener) :
        androidx.recyclerview.widget.RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {
        /**
         * New contents arrive by assigning a new list; getItemCount and binding read whichever
         * list is assigned.
         */
        var products: List<Product> = ArrayList()

        override fun getItemCount(): Int = products.size
        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            val product = products[position]
            val binding = holder.binding
            binding.setHint(product.name)
            binding.subtitle = product.image?.thumbnail
            binding.isChecked = product.isVisible
            // Both branches set the logo filter and the container foreground because holders are
            // recycled; without the reset, a visible product could keep the grey, overlaid look of
            // a hidden one bound earlier.
            if (product.isVisible) {
                binding.logo.colorFilter = null
                binding.container.foreground = null
            } else {
                // Saturation 0 renders the logo in greyscale.
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                binding.logo.colorFilter = ColorMatrixColorFilter(matrix)
                binding.container.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.ic_not_visible_overlay)
            }
            // Unit-priced products show the preformatted displayPrice. Other products format price
            // as currency, with the formatter's currency then set to EUR.
            if (product.isUsesUnit) {
                binding.setLabel(product.displayPrice)
            } else {
                val preferredImpl: NumberFormat =
                    app.model.CurrencyFormatter.createCurrencyFormat(product.price, "amount", "nl", 2)
                preferredImpl.currency = Currency.getInstance("EUR")
                binding.setLabel(preferredImpl.format(product.price))
            }

            // Listeners are recreated on every bind so each refers to the product now at this
            // position. The touch listeners receive the adapter as this, and the others receive
            // the fragment.
            binding.viewModel = ProductClickListener(this@ProductListFragment, product)
            binding.icon.setOnTouchListener(ProductTouchListener(this, 0))
            binding.badge.setOnTouchListener(ProductTouchListener(this, 1))
            binding.badge.setOnLongClickListener(ProductLongClickListener(this@ProductListFragment, product))
            binding.badge.setOnClickListener(ViewClickDispatcher(this@ProductListFragment, product))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding: ProductSettingItemBinding =
                ProductSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProductViewHolder(binding)
        }

        inner class ProductViewHolder(val binding: ProductSettingItemBinding) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
    }
}
