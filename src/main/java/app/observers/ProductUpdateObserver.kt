package app.observers

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.FragmentSearchProductsBinding
import app.model.Product
import app.search2.SearchProductsFragment

/**
 * Shows the products found by the search over the category pages; no result list (no search)
 * hides the result list again.
 */
class ProductUpdateObserver(
    private val binding: FragmentSearchProductsBinding,
    private val fragment: SearchProductsFragment
) : Observer<List<Product>?> {

    override fun onChanged(value: List<Product>?) {
        if (value == null) {
            binding.recyclerView.visibility = View.GONE
        } else {
            fragment.searchAdapter.filterAvailable(value)
            binding.recyclerView.visibility = View.VISIBLE
        }
    }
}
