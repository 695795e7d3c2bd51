/*
 * Serves the users screen both as its toolbar menu listener and as the observer of its load state.
 * State changes show or dismiss the loading dialog and rebuild the list, and the add action opens
 * the new user form.
 */
package app.users

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import newuser.NewUserFragment

class UsersMenuListener(private val owner: UsersFragment): Toolbar.OnMenuItemClickListener, Observer<UsersLoadState?> {
    override fun onChanged(it: UsersLoadState?) {
        when (it) {
            UsersLoadState.NONE -> {
                owner.buildUserList()
            }
            UsersLoadState.LOADING -> {
                owner.loadingDialog?.show()
            }
            // The dialog is dismissed first, then the list is rebuilt so it reflects whatever the
            // repository now holds.
            UsersLoadState.LOADING_DONE -> {
                owner.loadingDialog?.dismiss()
                owner.buildUserList()
            }
            else -> {}
        }
    }

    override fun onMenuItemClick(it: MenuItem): Boolean {
        if (it.getItemId() == R.id.action_add) {
            val am = owner.activity as BaseActivity
            am.showFragment(
                NewUserFragment(),
                removePrevious =  true, addToBackStack = true,
                showSoftKeyboard =  true, tag = "new_user"
            )
        }
        // Every menu item click is reported as handled, including items other than add.
        return true
    }
}
