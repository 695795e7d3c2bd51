/*
 * Click listener that forwards a toolbar navigation click to the fragment's activity as a back
 * press.
 */
package app.binding

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Toolbar navigation click of a fragment screen: goes back through the fragment's activity (nothing
 * happens while the fragment is detached).
 */
class BindingHintSetter(private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.activity?.onBackPressed()
    }
}
