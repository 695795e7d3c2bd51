/*
 * When an outcome arrives, whatever its value, closes the scanner's dialog and opens an edit-stock
 * bottom sheet for the given stock item, with the scanner as its listener.
 */
package app.barcode.ui

import api.service.Outcome
import app.model.Stock
import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity
import stockedit.EditStockSheet

class EditStockAction(
    private val scanner: BarcodeScannerActivity,
    private val item: Stock,
) : (Outcome) -> Unit {

    override fun invoke(outcome: Outcome) {
        scanner.dialog?.dismiss()
        val sheet = EditStockSheet()
        sheet.setStock(item)
        sheet.setListener(scanner)
        sheet.show(scanner.supportFragmentManager, "bottom_sheet_edit_stock")
    }
}
