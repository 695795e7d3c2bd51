/*
 * Single-method callback with no arguments: receivers are told only that something changed, not
 * what.
 */
package app.viewmodel2

/**
 * Registered with CategoriesManager; told when the cached categories are no longer valid.
 */
interface CategoryListener {
    fun onCategoriesInvalidated()
}
