/*
 * Keeps the edited stock across recreation of the stock sheet.
 */
package stockedit

import androidx.lifecycle.ViewModel
import app.model.Stock

class EditStockViewModel: ViewModel() {

    var stock: Stock? = null

}
