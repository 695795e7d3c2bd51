/*
 * Records the clicked category's id on the fragment, then has the fragment highlight it, hand it
 * to its target and close.
 */
package ui.category

import app.base.ClickListener
import app.model.Category

// Listener for category selection
internal class CategoryClickListener(
    private val fragment: ChooseCategoryFragment,
    private val category: Category
) : ClickListener {

    override fun onClick() {
        fragment.selectedCategoryId = category.id
        ChooseCategoryFragment.returnSelectedCategory(fragment)
    }
}
