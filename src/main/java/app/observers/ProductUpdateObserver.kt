/*
 * Reacts to every query change, and null counts the same as an empty query: the result list is
 * only hidden. A non-empty query is searched through the fragment's view model, and the adapter is
 * filled before the list is made visible, so the list never appears with stale results.
 */
package app.observers

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.CategoryTabsBinding3
import app.search2.SearchProductsFragment

/**
 * Follows the search bar's query on the register's product search: an empty query hides the flat
 * result list (the category pager stays), a typed one fills it with the matching products.
 */
class ProductUpdateObserver(
    val binding: CategoryTabsBinding3,
    val fragment: SearchProductsFragment
) : Observer<String?> {

    override fun onChanged(value: String?) {
        if (value.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
        } else {
            fragment.searchAdapter.filterAvailable(fragment.searchViewModel.searchProducts(value))
            binding.recyclerView.visibility = View.VISIBLE
        }
    }
}
