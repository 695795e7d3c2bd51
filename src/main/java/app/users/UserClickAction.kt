/*
 * On click, replaces the current screen with the user details fragment for the clicked user and
 * adds the change to the back stack.
 */
package app.users

import androidx.core.os.bundleOf
import app.base.ClickListener
import app.model.User
import com.mividex.pinbox.mpos.ui.BaseActivity
import ui.userdetails.UserDetailsFragment

class UserClickAction (private val fragment: UsersFragment, private val user: User): ClickListener {
    override fun onClick() {
        val am = fragment.activity as BaseActivity
        // Passes the user's id to the details fragment as an argument under the key "user_id".
        var bundle = bundleOf(
            "user_id" to user.id
        )
        am.showFragment(
            UserDetailsFragment().apply { arguments = bundle },
            removePrevious =  true, addToBackStack = true,
            showSoftKeyboard =  true
        )
    }
}
