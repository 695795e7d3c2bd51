/*
 * Declares a store of Category items, with a list view, clear and setItems.
 */
package app.dao

import app.model.Category

interface PendingItemStore {
    val items: List<Category>

    fun clear()

    fun setItems(list: List<Category>)
}
