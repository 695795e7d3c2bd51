/*
 * Compares by ascending sequence exactly as CategoryOrderComparator does;
 * getCategoriesExcludingSite sorts its filtered list with it.
 */
package app.remote

import app.model.Category

internal class CategoryOrderFilteredComparator : Comparator<Category> {
    override fun compare(category: Category, category2: Category): Int {
        return compareValues(category.sequence, category2.sequence)
    }
}
