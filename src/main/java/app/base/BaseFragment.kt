package app.base

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Base of the app's screens. Screens that hold panes of their own show the child screens with
 * [showFragment].
 */
abstract class BaseFragment : Fragment() {

    /** Puts the navigation's fragment into the pane [containerId] of this screen's own view. */
    fun showFragment(@IdRes containerId: Int, navigation: FragmentNavigation) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(containerId, navigation.fragment)
        if (navigation.addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }
}
