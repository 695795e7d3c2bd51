/*
 * Opens the details screen for one category by asking the host HomeActivity to show a
 * CategoryDetailsFragment for that category's id; the fragment must be attached to a HomeActivity,
 * or the cast fails.
 */
package ui.categories

import app.base.ClickListener
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.product_settings.category_details.CategoryDetailsFragment
import app.model.Category

class CategoryClickListener(val fragment: CategoriesFragment, val category: Category): ClickListener {
    override fun onClick() {
        (fragment.activity as HomeActivity).showFragment(
            CategoryDetailsFragment.newInstance(category.id),
            false, true, true, true, false, null
        )
    }

}
