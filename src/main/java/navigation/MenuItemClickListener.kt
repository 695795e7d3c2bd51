/*
 * Picks a fragment for the tapped tab, records the tab as the activity's selectedItemId, and shows
 * the fragment with the back stack cleared. The return value tells BottomNavigationView whether to
 * mark the tab as selected.
 */
package navigation

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.dashboard.DashboardFragment
import app.ledger.ui4.LedgerContainerFragment
import app.model.User
import app.model.UserRole
import app.remote.CurrentUserHolder
import app.settings.products.ProductsSettingsFragment
import app.ui.settings.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import revenue.TransactionsFragment

/**
 * HomeActivity's bottom tabs: each tab shows its screen as the new root (back stack cleared).
 * action_1 is the overview (DashboardFragment), or the transactions list for register users;
 * action_2 products, action_3 the cash register (default tab), action_4 the ledgers, and
 * action_settings the settings.
 */
class MenuItemClickListener(private val activity: HomeActivity) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // A user tapping the tab that is already open keeps the screen (and its state) as it is;
        // selections made while the activity sets itself up always show the fragment. The
        // navigation view still holds the previous selection while this runs.
        if (!activity.initializing && item.itemId == activity.binding.bottomNavigation.selectedItemId) {
            // Returning true keeps the tab selected without rebuilding its screen.
            return true
        }
        val fragment: Fragment = when (item.itemId) {
            R.id.action_1 -> {
                // With no current user, a fresh User supplies the role; the transactions list is
                // shown only when that role resolves to USER_REGISTER.
                val user = CurrentUserHolder.currentUser ?: User()
                if (UserRole.fromName(user.userRole) == UserRole.USER_REGISTER) TransactionsFragment()
                else DashboardFragment()
            }
            R.id.action_2 -> ProductsSettingsFragment()
            // The register tab is the register itself, not the one opened in a dialog.
            R.id.action_3 -> CashRegisterFragment().apply { arguments = Bundle().apply { putBoolean("in_dialog", false) } }
            R.id.action_4 -> LedgerContainerFragment()
            R.id.action_settings -> SettingsFragment()
            else -> return false
        }
        // Recorded only for ids that produced a fragment.
        activity.selectedItemId = item.itemId
        // Each tap creates a new fragment, so a tab's earlier screen state is not kept when the
        // user comes back to it.
        activity.showFragment(fragment, clearBackStack = true)
        return true
    }
}
