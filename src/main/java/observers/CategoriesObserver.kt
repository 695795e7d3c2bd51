/*
 * Reacts to every category change by pushing the view model's sorted list to both the tab strip
 * and the pager adapter.
 */
package observers

import androidx.lifecycle.Observer
import app.model.Category
import app.settings.products.ProductsCategoryFragment

/**
 * Refills the tabs and the product pages of the fragment, in sequence order, whenever the
 * categories change.
 */
class CategoriesObserver(private val fragment: ProductsCategoryFragment) : Observer<List<Category>> {
    override fun onChanged(value: List<Category>) {
        // Uses the view model's sorted list rather than the delivered one, so the tabs and pages
        // share the same order and positions.
        val sorted = fragment.viewModel.getSortedCategories()
        fragment.binding.categoryTabs.updateCategories(sorted)
        fragment.pagerAdapter.setCategories(sorted)
    }
}
