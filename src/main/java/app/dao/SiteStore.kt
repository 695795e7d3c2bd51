/*
 * Declares a store of Site items, with a list view, clear and setItems.
 */
package app.dao

import app.model.Site

interface SiteStore {
    val items: List<Site>

    fun clear()

    fun setItems(list: List<Site>)
}
