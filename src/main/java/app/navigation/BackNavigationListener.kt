/*
 * One click listener for both fragment and activity screens; the private constructor limits the
 * owner to those two types.
 */
package app.navigation

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/** Toolbar back arrow: goes back as the back key would, in the screen's activity. */
class BackNavigationListener private constructor(private val owner: Any) : View.OnClickListener {

    constructor(fragment: Fragment) : this(fragment as Any)
    constructor(activity: Activity) : this(activity as Any)

    override fun onClick(v: View?) {
        // A fragment without an activity makes the click do nothing.
        when (owner) {
            is Fragment -> owner.activity?.onBackPressed()
            is Activity -> owner.onBackPressed()
        }
    }
}
