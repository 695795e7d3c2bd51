/*
 * Declares a store of Product items, with a list view, clear and setItems.
 */
package app.dao

import app.model.Product

interface OrderStore {
    val items: List<Product>

    fun clear()

    fun setItems(list: List<Product>)
}
