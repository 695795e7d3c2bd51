/*
 * Answers toolbar clicks by posting a navigation event on the fragment's navigation view model,
 * where an observer shows the new screen.
 */
package ledger

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.base.FragmentNavigation
import com.mividex.pinbox.mpos.R
import ledger3.AddLedgerFragment

/**
 * Toolbar menu of the ledger management screen: the add action opens the screen for a new ledger.
 */
class MenuItemClickListener(private val fragment: LedgerManageFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add) {
            fragment.navigationViewModel.navigationEvent.value = FragmentNavigation(AddLedgerFragment(), true)
        }
        // Every item is reported as handled, even ones other than add.
        return true
    }
}
