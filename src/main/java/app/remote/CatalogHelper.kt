/*
 * Holds the contract list that ContractsCallback replaces after a successful fetch, and derives
 * from it the visible sites and whether stock is enabled.
 */
package app.remote

import app.model.Contract
import app.model.Site

internal object CatalogHelper {
    var groups: MutableList<Contract> = mutableListOf()

    fun collectProducts(): MutableList<Site> {
        val products = mutableListOf<Site>()

        for (group in groups) {
            for (product in group.sites) {
                val userShops = group.user.siteIds
                // A null or empty siteIds list means no restriction, so every site of that
                // contract is kept; otherwise only sites whose externalId is listed pass.
                if (userShops == null || userShops.isEmpty() || userShops.contains(product.externalId)) {
                    products.add(product)
                }
            }
        }
        return products
    }

    val hasStockEnabled: Boolean
        get() {
            for (group in groups) {
                for (setting in group.settings) {
                    if ("stock_enabled" == setting.key && setting.isEnabled) {
                        return true
                    }
                }
            }
            return false
        }
}
