/*
 * Declares a store of Setting items, with a list view, clear and setItems.
 */
package app.dao

import app.model.Setting

interface InvoiceStore {
    val items: List<Setting>

    fun clear()

    fun setItems(list: List<Setting>)
}
