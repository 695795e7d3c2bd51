package app.cash

import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.model.Ledger
import app.model.User
import app.remote.CurrentUserHolder
import app.remote.OrdersManager
import com.mividex.pinbox.mpos.App
import prefs.preferences

class CashViewModel : ViewModel() {
    //Paid and change amounts
    @JvmField
    var paidAmount: Long = 0
    /**
     * Both amounts are in the units passed to Cart.formatCurrency; change may be negative if the
     * payment is short.
     */
    @JvmField
    var changeAmount: Long = 0

    //Available sites for current user
    var ledgers = (CurrentUserHolder.currentUser ?: User()).sites

    //Available ledgers based on siteId
    var sites = emptyList<Ledger>()

    //Selected site id from selection screen
    @JvmField
    var siteId = App.context.preferences().getString("prefs_selected_site", "") ?: ""

    //Selected ledger id from selection screen
    @JvmField
    var ledgerId = App.context.preferences().getInt("prefs_selected_ledger", -1)

    //Third party id of the current session
    @JvmField
    var defaultLedgerName = OrdersManager.currentSession?.thirdPartyId

    /**
     * Setting -1 means "no ledger", matching the default read from preferences.
     */
    fun setSelectedLedger(id: Int) {
        ledgerId = id
        // Saved with apply, so the write is asynchronous but the field updates at once.
        with (App.context.preferences().edit()) {
            putInt("prefs_selected_ledger", id)
            apply()
        }
    }

    /**
     * An empty site id means none is selected, and continuing payment then opens the site sheet.
     */
    fun setSelectedSite(id: String) {
        siteId = id
        with (App.context.preferences().edit()) {
            putString("prefs_selected_site", id)
            apply()
        }
    }

    @JvmField
    val ledgerSignal = SingleLiveEvent<Int>()
}
