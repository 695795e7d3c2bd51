/*
 * Open base class holding two nullable fields that its page subclasses share; both stay null until
 * something assigns them.
 */
package stock

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.stock.StockViewModel

/**
 * A page of the stock management screen: the product rows it shows are saved through its
 * [stockViewModel] (none until the page has one) while [loadingDialog] shows the save running.
 */
open class StockFragment : Fragment() {
    var loadingDialog: AlertDialog? = null
    var stockViewModel: StockViewModel? = null
}
