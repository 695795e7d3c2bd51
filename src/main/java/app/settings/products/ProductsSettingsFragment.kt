/*
 * Hosts the products settings screen: a search layout whose content area swaps between the
 * category pager, a disabled placeholder or a limited view. When ServerConfig.logging is set only
 * the limited view is shown; otherwise applyMode picks the content from the useProducts event and
 * runs again whenever it fires, while search visibility tracks the stock event. applyMode also
 * rebuilds the toolbar menu for privileged roles.
 */
package app.settings.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.search.SearchType
import app.terminal2.ServerConfig
import app.databinding.SearchBinding
import app.base.BaseFragment
import app.base.FragmentNavigation
import app.model.User
import app.model.UserRole
import app.product.edit.ProductDetailsFragment
import app.remote.CurrentUserHolder

class ProductsSettingsFragment : BaseFragment() {

    val viewModel: ProductsViewModel by activityViewModels()

    lateinit var binding: SearchBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as HomeActivity).setHeaderVisible(false)

        if (ServerConfig.logging) {
            (activity as HomeActivity).setHeaderVisible(true)
            showFragment(
                R.id.content,
                FragmentNavigation(ProductsLimitedFragment(), false)
            )
        } else {
            // Called once directly so the screen has content before the observers below deliver
            // anything.
            applyMode(viewModel.isUsingProducts())

            val search = viewModel.canManageStock()
            binding.setSearchVisible(search)
            viewModel.useProducts.observe(viewLifecycleOwner, ProductsFragmentListener(this, USE_PRODUCTS))
            viewModel.stockEnabled.observe(viewLifecycleOwner, ProductsFragmentListener(this, SHOW_SEARCH))
        }
    }

    /**
     * The search menu and search bar are only configured in the enabled branch, so switching to
     * disabled leaves their earlier setup in place.
     */
    fun applyMode(enabled: Boolean) {
        binding.setExpanded(enabled)
        if (enabled) {
            (activity as HomeActivity).setHeaderVisible(false)
            showFragment(
                R.id.content,
                FragmentNavigation(ProductsCategoryFragment(), false)
            )
            binding.searchMenu.setClickListener(OpenStockManagementListener(this))
            binding.searchBar.setSearchType(SearchType.PRODUCTS)
            binding.searchBar.setSearchEnabled(true)
            // On tablets the first category by sequence, and within it the first product returned,
            // is opened in the detail pane; with no categories or an empty first category nothing
            // opens. For example sequences 2, 0, 1 make the sequence 0 category the one used.
            if (isTablet && !viewModel.getSortedCategories().isEmpty()) {
                val category = viewModel.getSortedCategories()[0]
                if (!viewModel.getProductsForCategory(category.id, category.type).isEmpty()) {
                    val product = viewModel.getProductsForCategory(category.id, category.type)[0]
                    val activity = activity as BaseActivity
                    val args = Bundle()
                    args.putInt("type", 1)
                    args.putInt("product_id", product.id)
                    args.putString("ean", "")
                    args.putString("name", "")
                    args.putString("price", "")
                    args.putString("img_url", "")
                    args.putBoolean("external", false)
                    args.putBoolean("from_search", false)
                    val fragment = ProductDetailsFragment()
                    fragment.arguments = args
                    activity.showFragment(fragment, true, false, false, true)
                }
            }
        } else {
            (activity as HomeActivity).setHeaderVisible(true)
            showFragment(
                R.id.content,
                FragmentNavigation(ProductsDisabledFragment(), false)
            )
            binding.appBar.setExpanded(false)
        }

        // toolbar menu only for privileged roles
        val user = CurrentUserHolder.currentUser ?: User()
        val role = UserRole.fromName(user.userRole)
        // Same four roles as canManageStock; any other role leaves whatever menu is already on the
        // toolbar.
        when (role) {
            UserRole.CONTRACT_OWNER,
            UserRole.ADMINISTRATOR,
            UserRole.USER_PLUS,
            UserRole.FINANCE -> {
                // Cleared first because applyMode can run repeatedly, and inflating without
                // clearing would append duplicate items.
                binding.toolbar.getMenu().clear()
                // The choice follows the view model's current useProducts value, not the enabled
                // argument.
                binding.toolbar.inflateMenu(
                    if (viewModel.isUsingProducts()) R.menu.menu_add_manage
                    else R.menu.menu_manage
                )
                binding.toolbar.setOnMenuItemClickListener(
                    ProductsFragmentListener(this, OWNER_MENU)
                )
            }
            else -> {
            }
        }
    }

    companion object {

        /**
         * Passed as ProductsFragmentListener kind; only 0 is tested there, so 1 and 2 both get the
         * search reaction when used as observers.
         */
        private const val USE_PRODUCTS = 0
        private const val SHOW_SEARCH = 1
        private const val OWNER_MENU = 2
    }
}
