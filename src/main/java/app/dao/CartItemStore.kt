/*
 * Declares a store of Ledger items, with a list view, clear and setItems.
 */
package app.dao

import app.model.Ledger

interface CartItemStore {
    val items: List<Ledger>

    fun clear()

    fun setItems(list: List<Ledger>)
}
