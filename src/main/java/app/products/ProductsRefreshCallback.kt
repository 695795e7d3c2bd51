/*
 * Receives the outcome of the products fetch. On success the fragment reloads its products and
 * redraws the whole list, and the refresh spinner is cleared in every case.
 */
package app.products

import api.service.Outcome

/**
 * Ends a pull-to-refresh of the products list: after a successful stock fetch the list is
 * reloaded; the spinner stops either way.
 */
class ProductsRefreshCallback(private val fragment: ProductsListFragment) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        if (outcome.success) {
            fragment.loadProducts()
            fragment.adapter.notifyDataSetChanged()
        }
        fragment.binding.refreshLayout.isRefreshing = false
    }
}
