/*
 * Holds the in-memory category list shared by the callbacks in this package and starts the
 * category requests. fetchCategories, addCategory and reorderCategories enqueue Retrofit calls
 * whose callback objects receive the results and update this list. loadCategoriesLimitedCoroutine
 * fills the list from the local database instead of the network. Reads go through
 * sortedCategories, getCategoriesExcludingSite and getCategoryById, and registered listeners are
 * told of changes through invalidateCaches.
 */
package app.remote

import api.service.Api
import api.service.CategoryApi
import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.Category
import app.request.ReorderRequest
import app.viewmodel2.CategoryListener
import com.mividex.pinbox.mpos.data.db.DataBase

object CategoriesManager {
    var categories: MutableList<Category> =
        ArrayList<Category>()
    /**
     * Keyed by Int. As a LinkedHashMap it makes invalidateCaches notify listeners in the order
     * they were put in.
     */
    var categoryListeners: MutableMap<Int, CategoryListener> =
        LinkedHashMap<Int, CategoryListener>()


    fun invalidateCaches() {
        for (entry in categoryListeners.entries) {
            entry.value.onCategoriesInvalidated()
        }
    }


    /**
     * The list is sent unchanged inside a ReorderRequest; local sequences only change when
     * ReorderCategoriesCallback gets a 2xx reply.
     */
    fun reorderCategories(list: List<Int>, function: (Outcome) -> Unit) {
        ApplicationLogger.getInstance().onLogMessage(
            1, "CATEGORIES", "Reordering categories...", "Order: $list"
        )
        (Api.createClient().create(
            CategoryApi::class.java
        ) as CategoryApi).reorderCategories(ReorderRequest(list))
            .enqueue(ReorderCategoriesCallback(function))
    }


    val sortedCategories: List<Category>
        get() {
            // Sorts the shared list in place by sequence, so every holder of categories sees the
            // new order. Lists of 0 or 1 items are returned untouched.
            if (categories.size > 1) {
                categories.sortWith(CategoryOrderComparator())
            }
            return categories
        }

    // Categories not disabled for the given site, ordered by sequence
    fun getCategoriesExcludingSite(siteId: String): List<Category> {
        val arrayList: MutableList<Category> = ArrayList<Category>()
        for (category in categories) {
            if (!category.disabledSites.contains(siteId)) {
                arrayList.add(category)
            }
        }
        if (arrayList.size > 1) {
            arrayList.sortWith(CategoryOrderFilteredComparator())
        }
        return arrayList
    }

    /**
     * Linear search returning the first category with a matching id, or null when there is none.
     */
    fun getCategoryById(id: Int): Category? {
        for (category in categories) {
            if (category.id == id) {
                return category
            }
        }
        return null
    }

    suspend fun loadCategoriesLimitedCoroutine(callback: (Outcome) -> Unit) {
        // Replaces the list with the rows of primaryDao without any network call, then always
        // reports SUCCESS.
        CategoriesManager.categories = DataBase.instance!!.primaryDao
            .items.toMutableList()
        callback(Outcome.SUCCESS)
    }

    /**
     * Loads the categories; CategoriesCallback keeps them here and in the local database.
     */
    fun fetchCategories(callback: (Outcome) -> Unit) {
        ApplicationLogger.getInstance().onLogMessage(1, "CATEGORIES", "Getting categories...", "")
        Api.createClient().create(CategoryApi::class.java).getCategories().enqueue(CategoriesCallback(callback))
    }

    /**
     * Creates the category on the server; AddCategoryCallback adds it here once it has an id.
     */
    fun addCategory(category: Category, callback: (Outcome) -> Unit) {
        ApplicationLogger.getInstance().onLogMessage(
            1, "CATEGORIES", "Adding category...", "Name: ${category.name}"
        )
        Api.createClient().create(CategoryApi::class.java).addCategory(category)
            .enqueue(AddCategoryCallback(callback, category))
    }
}
