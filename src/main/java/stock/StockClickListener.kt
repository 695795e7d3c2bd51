/*
 * One OnClickListener class serves three controls of StockManagementActivity, chosen by the kind
 * given at construction. Kind 0 closes the activity. Kind 1 stores that the delete notice was
 * acknowledged and hides the content layout. Every other kind opens the sites bottom sheet with
 * the view model's stock locations and the activity as its listener.
 */
package stock

import android.view.View
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.ui.stock_management.StockManagementActivity
import prefs.PreferencesHelper
import ui.sites.SitesBottomSheet

/**
 * Clicks of the stock screen; kind 0 is the toolbar's back arrow, 1 the "understood" button of
 * the stock delete notice, 2 the site picker in the toolbar.
 */
class StockClickListener(
    private val activity: StockManagementActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any kind other than 0 or 1 falls into the else branch, so it behaves the same as kind 2.
        when (kind) {
            0 -> activity.finish()
            1 -> {
                // Remembered, so the notice stays hidden on later visits.
                PreferencesHelper.preferences(App.appContext()).edit()
                    .putBoolean("understood_stock_delete", true)
                    .apply()
                activity.binding.contentLayout.visibility = View.GONE
            }
            else -> {
                // The chosen index comes back through onExportSelected(ReportType.SITES, index).
                val sheet = SitesBottomSheet()
                sheet.setSites(activity.viewModel.getStockLocations())
                sheet.setListener(activity)
                sheet.show(activity.supportFragmentManager, "bottom_sheet_sites")
            }
        }
    }
}
