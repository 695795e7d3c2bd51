/*
 * Activity-scoped state for the products settings screens: a category list, the product list, and
 * two one-shot events seeded from the use_products and stock_enabled settings at construction. The
 * fragments query it for sorted categories, products per category and the role-plus-setting check
 * that gates stock management.
 */
package app.settings.products

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.terminal2.ServerConfig
import app.livedata.SingleLiveEvent
import app.model.Category
import app.model.Product
import app.model.User
import app.model.UserRole
import app.remote.CategoriesManager
import app.remote.CurrentUserHolder
import app.remote.ProductManager
import app.remote.SettingsManager

class ProductsViewModel : ViewModel() {

    var categories: MutableLiveData<List<Category>>
    var products: MutableLiveData<List<Product>>

    var useProducts: SingleLiveEvent<Boolean>
    var stockEnabled: SingleLiveEvent<Boolean>

    /**
     * Captured once at construction, so canManageStock keeps judging the user present then.
     */
    val session: User

    private class CategoryOrderComparator : Comparator<Category> {

        override fun compare(a: Category, b: Category): Int {
            return compareValues(a.sequence, b.sequence)
        }
    }

    /**
     * Returns a new list, so callers never reorder the LiveData value; the JVM sort is stable, so
     * equal sequences keep their stored order, e.g. sequences 3, 1, 1 give 1, 1, 3.
     */
    fun getSortedCategories(): List<Category> {
        val copy: MutableList<Category> = ArrayList()
        copy.addAll(
            categories.value ?: emptyList()
        )
        if (copy.size > 1) {
            copy.sortWith(CategoryOrderComparator())
        }
        return copy
    }

    fun getProductsForCategory(categoryId: Int, categoryType: String): List<Product> {
        // An id of -1 or the ALL_PRODUCTS type both mean all products for the site keyed by the
        // terminal serial.
        return if (categoryId == -1 || categoryType == "ALL_PRODUCTS") {
            ProductManager.getProductsForSite(
                ServerConfig.terminalSerial, false)
        } else {
            ProductManager.getProductsByGroup(categoryId, false)
        }
    }

    fun isUsingProducts(): Boolean {
        return useProducts.value ?: false
    }

    fun canManageStock(): Boolean {
        val role = UserRole.fromName(this.session.userRole)
        return when(role) {
            UserRole.CONTRACT_OWNER,
            UserRole.ADMINISTRATOR,
            UserRole.USER_PLUS,
            UserRole.FINANCE -> {
                val flag = stockEnabled.value ?: false
                flag
            }
            else -> false
        }
    }

    init {
        categories = MutableLiveData()
        categories.setValue(CategoriesManager.getCategoriesExcludingSite(ServerConfig.terminalSerial))

        products = ProductManager.productsLiveData
        useProducts = SingleLiveEvent()

        stockEnabled = SingleLiveEvent()

        session = CurrentUserHolder.currentUser ?: User()

        // A missing setting yields false, so both events hold a non-null value once construction
        // ends.
        val u = SettingsManager.findSetting("use_products", "")
        useProducts.setValue(null != u && u.isEnabled)
        val t = SettingsManager.findSetting("stock_enabled", "")
        stockEnabled.setValue(null != t && t.isEnabled)
    }
}
