/*
 * Answers the export item by showing a bottom sheet through the period fragment's child fragment
 * manager, with the current period's id as its argument.
 */
package ledger2

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.jalrira.LedgerExportFragment
import com.mividex.pinbox.mpos.R

/**
 * Toolbar menu of the current period screen: the export action opens the sheet that mails the
 * period's export. Without a period there is nothing to export.
 */
class MenuItemClickListener(private val fragment: LedgerPeriodFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_export) {
            // With no period loaded, the click is still consumed, but no sheet opens.
            val period = fragment.ledgerViewModel.period ?: return true
            LedgerExportFragment().apply {
                // The id is passed as the sheet's "period_id" argument.
                arguments = bundleOf("period_id" to period.id)
            }.show(fragment.childFragmentManager, "bottom_sheet_export_ledger")
        }
        return true
    }
}
