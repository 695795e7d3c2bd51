/*
 * Opens the stock-editing bottom sheet for one product through the fragment's parent fragment
 * manager.
 */
package app.search2

import app.model.Product
import app.viewmodel.EditStockSheet

class ShowEditStockSheet(
    val product: Product,
    val fragment: SearchProductsFragment
) : () -> Unit {
    override fun invoke() {
        val sheet = EditStockSheet.newInstance(product.id)
        sheet.show(fragment.parentFragmentManager, "bottom_sheet_edit_stock")
    }
}
