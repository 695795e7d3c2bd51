/*
 * Serves ProductsSettingsFragment both as a LiveData observer and as its toolbar menu handler;
 * kind, one of that fragment's companion constants, picks the observer reaction. Both roles call
 * back into the fragment's binding, view model or applyMode, and menu items open screens through
 * the hosting BaseActivity.
 */
package app.settings.products

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ui.categories.CategoriesFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.product.edit.ProductDetailsFragment

class ProductsFragmentListener(
    private val fragment: ProductsSettingsFragment, private val kind: Int
) : Observer<Boolean?>, Toolbar.OnMenuItemClickListener {

    /**
     * Kind 0 switches the whole screen mode; any other kind only toggles search visibility, which
     * follows the same role check as when the screen opens.
     */
    override fun onChanged(value: Boolean?) {
        // The settings hold a flag for each; one never set counts as off.
        when (kind) {
            0 -> fragment.applyMode(value ?: false)
            else -> fragment.binding.setSearchVisible(fragment.viewModel.canManageStock())
        }
    }

    /**
     * Every click is reported as handled, including ids not listed here.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_add -> {
                val activity = fragment.activity as BaseActivity
                val args = Bundle()
                // Type 0 with product_id -1 and empty strings, compared with type 1 and a real
                // product id when applyMode opens the first product on tablets.
                args.putInt("type", 0)
                args.putInt("product_id", -1)
                args.putString("ean", "")
                args.putString("name", "")
                args.putString("price", "")
                args.putString("img_url", "")
                args.putBoolean("external", false)
                args.putBoolean("from_search", false)
                // This local shadows the fragment property, so from here on the name means the new
                // details fragment.
                val fragment = ProductDetailsFragment()
                fragment.arguments = args
                activity.showFragment(fragment, addToBackStack = true, animate = true, showBackButton = true)
            }
            R.id.action_manage -> {
                val activity = fragment.activity as BaseActivity
                activity.showFragment(CategoriesFragment(), addToBackStack = true,
                    animate = true, showBackButton = fragment.viewModel.isUsingProducts()
                )
            }
        }
        return true
    }
}
