/*
 * Set as the toolbar's menu listener. It passes the details fragment's periodId as the period_id
 * argument that LedgerExportFragment reads in onCreate. Every click is reported as handled,
 * including clicks on items other than export.
 */
package app.ledger.ui2

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.jalrira.LedgerExportFragment
import com.mividex.pinbox.mpos.R

/**
 * Toolbar menu of a closed period's screen: the export action opens the sheet that mails the
 * period's export.
 */
class MenuItemClickListener(private val fragment: LedgerPeriodDetailsFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_export) {
            LedgerExportFragment().apply {
                arguments = bundleOf("period_id" to fragment.periodId)
            }.show(fragment.childFragmentManager, "bottom_sheet_export_ledger")
        }
        return true
    }
}
