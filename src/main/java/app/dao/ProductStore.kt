/*
 * Declares a store of Terminal items, with a list view, clear and setItems.
 */
package app.dao

import app.model.Terminal

interface ProductStore {
    val items: List<Terminal>

    fun clear()

    fun setItems(list: List<Terminal>)
}
